/*
 * Builds a comma-joined fingerprint of a ReportInfo and skips the upload when it matches the last
 * stored fingerprint inside the cache window. Otherwise it sends one ReportItem in a ReportRequest
 * through ReportService. On success the callback stores the current time under LAST_STAT_TIME,
 * which shouldUpload reads on the next call. The method is synchronized, so concurrent calls build
 * and compare one at a time.
 */
package talvarix.internal;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 统计上报功能类
 * 
 * 
 */
public final class ReportUploader
{

	/**
	 * 上报统计数据，内容未变化且未超过缓存时间时不上报
	 * 
	 * @param reportInfo
	 *            统计信息对象
	 */
	public static synchronized void uploadReport(ReportInfo reportInfo)
	{
		try
		{
			StringBuilder sb = new StringBuilder();
			try
			{
				String propString = (ServiceLocator.get(ConfigService.class)).getStore().getStringOrDefault(
						ConfigKeys.STAT_SWITCHES, null);
				if (!TextUtils.isEmpty(propString))
				{
					// Each of the first six comma-separated switches adds one field when it is
					// "1", and the separators are appended either way. For example, "1,0,1,0,0,0"
					// with stringOne "a" and intTwo 7 gives "a,,7,,,".
					String[] props = propString.split(",");
					if ("1".equals(props[0]))
					{
						sb.append(reportInfo.stringOne);
					}
					sb.append(",");
					if ("1".equals(props[1]))
					{
						sb.append(reportInfo.intOne);
					}
					sb.append(",");
					if ("1".equals(props[2]))
					{
						sb.append(reportInfo.intTwo);
					}
					sb.append(",");
					if ("1".equals(props[3]))
					{
						sb.append(reportInfo.stringTwo);
					}
					sb.append(",");
					if ("1".equals(props[4]))
					{
						sb.append(reportInfo.intThree);
					}
					sb.append(",");
					if ("1".equals(props[5]))
					{
						sb.append(reportInfo.intFour);
					}
				} else
				{
					// With no switch string, the fingerprint covers only stringOne, intOne, intTwo
					// and stringTwo.
					sb.append(reportInfo.stringOne);
					sb.append(",");
					sb.append(reportInfo.intOne);
					sb.append(",");
					sb.append(reportInfo.intTwo);
					sb.append(",");
					sb.append(reportInfo.stringTwo);
				}
			} catch (Exception e)
			{
				sb.append(reportInfo.stringOne);
				sb.append(",");
				sb.append(reportInfo.intOne);
				sb.append(",");
				sb.append(reportInfo.intTwo);
				sb.append(",");
				sb.append(reportInfo.stringTwo);
			}

			if (!shouldUpload(sb.toString()))
			{
				return;
			}
			
			ReportRequest reposrt = new ReportRequest(187, new ArrayList<ReportItem>());
			ReportItem item = new ReportItem(new HashMap<Integer, String>());
			// stringOne is sent only when non-empty and stringTwo only when non-null; the four
			// ints are always sent as decimal strings.
			if (!TextUtils.isEmpty(reportInfo.stringOne))
			{
				item.params.put(Integer.valueOf(11), reportInfo.stringOne);
			}
			item.params.put(13, String.valueOf(reportInfo.intOne));
			item.params.put(14, String.valueOf(reportInfo.intTwo));
			item.params.put(15, String.valueOf(reportInfo.intThree));
			item.params.put(16, String.valueOf(reportInfo.intFour));
			if (reportInfo.stringTwo != null)
			{
				item.params.put(17, reportInfo.stringTwo);
			}
			reposrt.items.add(item);
			if (reposrt.items.size() > 0)
			{
				(ServiceLocator.get(ReportService.class)).sendReport(4060, reposrt, null, 0,
						new ResultListener()
						{
							@Override
							public void onResult(int type, int flag, int id, JceStruct requester)
							{
								// Only flag 0 updates the time, so after a failed send the old
								// time stays and the next call may upload again.
								if (flag == 0)
								{
									try
									{
										PrefsHelper.ensureLoaded();

										PrefsHelper.getStore()
												.containsKeyValue(StatKeys.LAST_STAT_VALUE, sb.toString());
										
										long curTime = System.currentTimeMillis();

										PrefsHelper.ensureLoaded();
										PrefsHelper.getStore().putLong(StatKeys.LAST_STAT_TIME, curTime);
									} catch (Exception e)
									{
									}
								}
							}
						});
			}
		} catch (Exception e)
		{

		}
	}
	
	private static boolean shouldUpload(String report)
	{
		try
		{
			long lastTime = 0; // 上次上报的时间
			String lastValue = null; // 上次上报的值

			if (TextUtils.isEmpty(report))
			{
				return false;
			}

			long curTime = System.currentTimeMillis();

			PrefsHelper.ensureLoaded();
			lastTime = PrefsHelper.getStore().getLongOrDefault(
					StatKeys.LAST_STAT_TIME, 0);

			PrefsHelper.ensureLoaded();
			lastValue = PrefsHelper.getStore().getStringOrDefault(
					StatKeys.LAST_STAT_VALUE, null);

			long nCacheHours = (ServiceLocator
					.get(ConfigService.class)).getStore().getLongOrDefault(
					ConfigKeys.CACHE_HOURS, 24); // 小时

			// The window is CACHE_HOURS (default 24) in milliseconds, so 24 hours gives 86,400,000
			// ms. Past the window any fingerprint uploads; inside it only a changed one does.
			if ((curTime - lastTime) >= nCacheHours * 3600l * 1000l)
			{
				return true;
			} else
			{
				if (!report.equals(lastValue))
				{
					return true;
				} else
				{
					return false;
				}
			}
		} catch (Exception e)
		{
		}
		// Any exception while reading the stores ends here and suppresses the upload.
		return false;
	}
}
