/*
 * Tracks whether the device's card state has changed and passes each result on to registered
 * listeners. A check starts from a broadcast, a listener registration or a scheduled retry.
 * notifyCheck either posts a NetCheckRunnable to a handler on the TaskExecutor looper, when
 * SdkEnv.isDebug() is true, or forwards the request over IpcClient2. The runnable may reset cached
 * state after a connectivity or SIM-slot change, then passes ResultCollector.collect() to
 * checkChange. checkChange compares that result with the one cached by PrefsHelper, saves it and
 * calls dispatchChange and dispatchNetworkChange, which notify OnChangeListener objects directly
 * and shell callbacks through JSON messages.
 */
package talvarix.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import dualsim.common.DualErrCode;
import dualsim.common.IKcActivationInterface;
import dualsim.common.IKcActivationViewer;
import dualsim.common.IKcApplyInterface;
import dualsim.common.IKcApplyViewer;
import dualsim.common.IKingCardInterface;
import dualsim.common.IKingCardShelInterface;
import dualsim.common.OrderCheckResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

public class JalmeRexManager implements IKingCardInterface, IKingCardShelInterface
{
	/**
	 * Created lazily; volatile lets the double-checked locking in getInstance publish a fully
	 * built instance.
	 */
	private static volatile JalmeRexManager instance = null;

	/**
	 * Set once the three IPC state factories are registered, so later registerListeners calls skip
	 * them.
	 */
	private boolean _initListener = false;

	/**
	 * Set once the receiver, the HandlerRegistry factory and the SharkDispatcher request are set
	 * up; this only happens on calls with rcvMsgs true.
	 */
	private boolean _initReceiver = false;

	/**
	 * True until the first dispatchChange. While it is true, checkChange notifies even an
	 * unchanged result, so listeners get one notification of the current state.
	 */
	private volatile boolean _bFirstNotify = true;

	/**
	 * A Vector, so add, remove and contains are synchronized; the notify methods iterate a copy,
	 * so a listener may unregister inside its own callback.
	 */
	private Vector<OnChangeListener> _OnChangeListeners = new Vector<OnChangeListener>();

	/**
	 * Shell callbacks get results as JSON strings in Message.obj rather than as OrderCheckResult
	 * objects.
	 */
	private Vector<Handler.Callback> _ShellListeners = new Vector<Handler.Callback>();

	private JalmeRexManager()
	{
	}

	public static JalmeRexManager getInstance()
	{
		if (instance == null)
		{
			synchronized (JalmeRexManager.class)
			{
				if (instance == null)
				{
					instance = new JalmeRexManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 判断流量卡是否变更
	 * 
	 * @param oldState
	 * @param newState
	 * @return
	 */
	private static boolean isResultChanged(KcCheckResult oldState, KcCheckResult newState)
	{
		// Exactly one null side counts as a change.
		if ((oldState == null && newState != null) || (oldState != null && newState == null))
		{
			return true;
		}
		// Fields are compared in order: errorCode, isJalmeRex, phone number, operator info, then
		// product. The first difference returns true, and StringUtils.isDifferent compares the
		// strings.
		if (oldState.errorCode != newState.errorCode)
		{
			return true;
		}
		if (oldState.isJalmeRex != newState.isJalmeRex)
		{
			return true;
		}
		if (StringUtils.isDifferent(oldState.phoneNumber, newState.phoneNumber))
		{
			return true;
		}
		if (StringUtils.isDifferent(oldState.operatorInfo, newState.operatorInfo))
		{
			return true;
		}
		try
		{
			return oldState.unicomInfo.product != newState.unicomInfo.product;
		} catch (Throwable e)
		{
			// 联通信息缺失时视为已变更
			return true;
		}
	}

	/**
	 * 清空缓存的流量卡信息
	 */
	public static void clearCachedResult()
	{
		try
		{
			// A CLEAR_CACHE_FLAG of 0 leaves the cache alone; any other value, including the -1
			// default when the key is unset, marks the PrefsHelper cache dirty. Any failure is
			// swallowed.
			int flag = ServiceLocator.get(ConfigService.class).getStore()
					.getInt(ConfigKeys.CLEAR_CACHE_FLAG, -1);

			if (flag != 0)
			{
				PrefsHelper.ensureLoaded();
				PrefsHelper.setDirty(true);
			}
		}catch (Throwable e)
		{
		}
	}

	/**
	 * 通知流量卡状态变化
	 * 
	 * @param result
	 */
	private void dispatchChange(KcCheckResult result)
	{
		// Clearing the flag here means only the first dispatch bypasses the change test in
		// checkChange.
		_bFirstNotify = false;
		OrderCheckResult oInfo = toOrderCheckResult(result);
		notifyChange(oInfo, SdkEnv.isDebug());
	}

	/**
	 * 返回当前缓存的状态
	 * 
	 * @return
	 */
	public static KcCheckResult getCurrentResult()
	{
		// Can return null when nothing is cached; checkChange tests for that case.
		PrefsHelper.ensureLoaded();
		KcCheckResult oRealresult = PrefsHelper.getCachedResult();

		return oRealresult;
	}

	/**
	 * 通知网络变化
	 * 
	 * @param result
	 */
	private void dispatchNetworkChange(KcCheckResult result)
	{
		// Runs after every checkChange, whether or not the state changed.
		OrderCheckResult oInfo = toOrderCheckResult(result);
		notifyNetworkChange(oInfo, SdkEnv.isDebug());
	}

	private Handler handler = null;

	private Handler getHandler()
	{
		// Built on first use on the TaskExecutor looper, so posted checks run off the caller's
		// thread. If creation throws, null is returned and the callers' catch blocks absorb the
		// failure.
		if (handler == null)
		{
			try
			{
				handler = new Handler(
						(ServiceLocator.get(TaskExecutor.class)).getLooper())
				{
					@Override
					public void handleMessage(Message msg)
					{
						super.handleMessage(msg);

						// Only what 1 with a Runnable payload is handled. notifyCheck and
						// checkChange both post that kind of message, and each calls
						// removeMessages(1) first.
						switch (msg.what)
						{
						case 1:
							if (msg.obj != null
									&& msg.obj instanceof Runnable)
							{
								Runnable task = (Runnable) msg.obj;
								task.run();
							}
							break;
						default:
							break;
						}
					}
				};
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return handler;
	}

	/**
	 * Runs one check on the handler thread. msg is a broadcast action or a tag such as
	 * FIRST_REGISTER_LISTENER or NET_RETRY; extra is the original intent when there is one.
	 */
	final class NetCheckRunnable implements Runnable
	{
		private String msg;
		private Intent extra;
	
		public NetCheckRunnable(String msg, Intent extra)
		{
			this.msg = msg;
			this.extra = extra;
		}
	
		@Override
		public final void run()
		{
			try
			{
				Logger2.info("KcState", "auto_check_msg: " + msg);

				if ("android.net.conn.CONNECTIVITY_CHANGE".equals(msg))
				{
					try
					{
						// On Wi-Fi the dual-SIM solution is refreshed; on cellular data the IPC
						// endpoint is reset.
						if(MessageFooterBinding.isWifiActive(SdkEnv.getAppContext()))
						{
							DualSimManager.getInstance().fetchSoluAndSaveSafely();
						}
						
						boolean connected = MessageFooterBinding.isCellularActive(SdkEnv.getAppContext());
						if (connected)
						{
							ServiceLocator.get(IpcEndpoint.class).reset();
						}

						KeyValueStore2 hFrame = ServiceLocator
								.get(ConfigService.class).getStore();
						boolean bDualFrame = DualSimManager.getInstance()
								.isDualSimAdapter();

						// 判定为“双卡机型”需要同时满足下面三个条件：
						// 1、当前连接数据需要是cellular的。
						// 2、DualSimManager判断为多卡。
						// 3、当前数据流量占用的SIM卡是有效的SIM卡（可获得IMSI）。
						if (connected && bDualFrame)
						{
							int activeSlot = DualSimManager.getInstance().getActiveDataTrafficSimSlot(SdkEnv.getAppContext());
							if (TextUtils.isEmpty(DualSimManager.getInstance().getSlotIMSI(activeSlot, SdkEnv.getAppContext())))
							{
								bDualFrame = false;
							}
						}

						// 单卡机上能读出ICCID时，同样按双卡框处理
						DualSimManager.getInstance().clearSingleIccid();
						String iccid = DualSimManager.getInstance()
								.getSingleIccId(SdkEnv.getAppContext());
						PrefsHelper.ensureLoaded();
						if (PrefsHelper.isSingleSim())
						{
							if (!TextUtils.isEmpty(iccid))
								bDualFrame = true;
						}

						// The cache reset applies only to cellular data on a device not treated as
						// dual-frame, and only while NET_CHANGE_CHECK_ENABLED is true (default
						// true).
						if (connected && !bDualFrame)
						{
							if (hFrame.getBoolean(
									StatKeys.NET_CHANGE_CHECK_ENABLED, true))
							{
								// An override of -1, which is also the default when unset, falls
								// back to MIN_CHANGE_INTERVAL, whose default is 5000 ms.
								long limit = hFrame.getLongOrDefault(
										ConfigKeys.MIN_CHANGE_INTERVAL_OVERRIDE, -1);

								if (limit == -1)
								{
									limit = hFrame.getLongOrDefault(
											ConfigKeys.MIN_CHANGE_INTERVAL, 5000);
								}
								
								long lastTime  = hFrame.getLong(StatKeys.LAST_NET_CHANGE_TIME);
								

								// Throttle example with limit 5000 and the last reset at 10,000
								// ms: a change at 13,000 ms gives 3,000 < 5,000 and is skipped,
								// while one at 16,000 ms resets and stores 16,000.
								if (System.currentTimeMillis()
										- lastTime < limit)
								{
									Logger2.info(
											"kccache",
											"[MSG_NET_CHANGE_CLEAR] - Insufficient time interval between changes. min:"
													+ limit);
								} else
								{
									// The SIM branch uses the same reset order: commit the store,
									// set the PrefsHelper dirty flag to false, record the new
									// value, then call isEmpty.
									hFrame.commit();
									PrefsHelper.ensureLoaded();
									PrefsHelper.setDirty(false);
									hFrame.putLong(
											StatKeys.LAST_NET_CHANGE_TIME,
											System.currentTimeMillis());
									hFrame.isEmpty();

									Logger2.info("kccache",
											"[MSG_NET_CHANGE_CLEAR] - cache cleared.");
								}

							}
						}
					} catch (Throwable e)
					{
						Logger2.debug("kccache", e);
					}
				}
				else if ("android.intent.action.SIM_STATE_CHANGED".equals(msg))
				{
					try
					{
						KeyValueStore2 hFrame = ServiceLocator.get(ConfigService.class).getStore();
						// A SIM event resets state only when the intent's slot differs from the
						// stored one; a missing intent or extra counts as slot -1.
						int slotBefore = hFrame.getIntValue(StatKeys.LAST_SIM_SLOT);
						int slotNow = -1;
						if (this.extra != null)
						{
							slotNow = this.extra.getIntExtra("slot", -1);
						}
						if (slotNow != slotBefore)
						{
							hFrame.commit();
							PrefsHelper.ensureLoaded();
							PrefsHelper.setDirty(false);
							hFrame.putInt(StatKeys.LAST_SIM_SLOT, slotNow);
							hFrame.isEmpty();

							Logger2.info("kccache",
									"[MSG_SIM_CHANGED] - cache cleared.");
						}
					} catch (Throwable e)
					{
						Logger2.debug("kccache", e);
					}
				}
	
				// Runs for every message, including ones that match neither branch, such as
				// NET_RETRY or an empty action. Every exception is swallowed, so the handler
				// thread keeps running.
				JalmeRexManager.this.checkChange(ResultCollector.collect());
			} catch (Throwable e)
			{
			}
		}
	}

	/**
	 * 最后一次低频自动检测次数
	 */
	private int _lastCheckCount = 0;

	/**
	 * 首次自动重试间隔 1分钟
	 */
	private long _firstAutoCheckCell = 60 * 1000;

	/**
	 * 第二次及以后任务之间的间隔 5分钟
	 */
	private long _autoCheckCell = 5 * 60 * 1000;

	/**
	 * Converts a cached or fresh result into the public OrderCheckResult; result must be non-null.
	 */
	private static OrderCheckResult toOrderCheckResult(KcCheckResult result)
	{
		OrderCheckResult oInfo = new OrderCheckResult();
		// A failed check always gives 0, whatever isJalmeRex says. Otherwise the value is 1 for a
		// king card and -1 for any other card.
		oInfo.jalmerex = result.errorCode != 0 ? 0 : (result.isJalmeRex ? 1 : -1);
		// When unicomInfo is missing, product is 0 and stateTag is null.
		oInfo.product = (result.unicomInfo) != null ? result.unicomInfo.product : 0;
		oInfo.stateTag = result.unicomInfo != null ? result.unicomInfo.stateTag : null;
		// Only an 11-character number is masked into phoneNum; any other length leaves phoneNum
		// unset.
		if (result.phoneNumber != null && result.phoneNumber.length() == 11)
		{
			oInfo.phoneNum = ErrorCodeUtils.maskPhoneNumber(result.phoneNumber);
		}

		// Operator is 1 whenever any phone number is present, even one that is not 11 characters
		// long; otherwise OperatorResolver derives it from operatorInfo.
		if (!TextUtils.isEmpty(result.phoneNumber))
		{
			oInfo.operator = 1;
		} else
		{
			oInfo.operator = OperatorResolver.resolveOperator(result.operatorInfo);
		}

		String url = PersonalCardUrls.buildLoginUrl(result, false);

		oInfo.activationUrl = url;

		oInfo.errorCode = result.errorCode;
		oInfo.subErrorCode = result.subErrorCode;
		oInfo.extra = result.apn;

		return oInfo;
	}

	/**
	 * A true flag also relays the result through HandlerRegistry in a Bundle under "state". Local
	 * listeners are notified when the flag is true or SdkEnv.isDebug() is false; dispatchChange
	 * passes SdkEnv.isDebug() itself, so the condition holds whenever the two reads agree.
	 */
	public final void notifyChange(OrderCheckResult oRealResultInfo, boolean isXposed)
	{
		Logger2.info("KcState", "[notifyChange] - (" + isXposed + ") " + oRealResultInfo);

		if (isXposed)
		{
			Bundle bundle = new Bundle();
			bundle.putParcelable("state", oRealResultInfo);
			if (ServiceLocator.get(HandlerRegistry.class) != null)
			{
				ServiceLocator.get(HandlerRegistry.class).send(3, 536870929,
						bundle, new Bundle());
			}
		}

		if (isXposed || !SdkEnv.isDebug())
		{
			if (_OnChangeListeners.size() != 0)
			{
				// Iterating a snapshot keeps the loop valid if a listener registers or unregisters
				// during onChanged.
				Iterator<OnChangeListener> listener = new ArrayList<OnChangeListener>(_OnChangeListeners).iterator();
				OnChangeListener curListener = null;
				while (listener.hasNext())
				{
					curListener = listener.next();
					curListener.onChanged(oRealResultInfo);
				}
			}

			if (_ShellListeners.size() != 0)
			{
				Iterator<Handler.Callback> listener = new ArrayList<Handler.Callback>(_ShellListeners).iterator();
				Handler.Callback curListener = null;
				while (listener.hasNext())
				{
					curListener = listener.next();

					// A fresh object is built for each callback. If a put fails, the error is
					// logged and the partly filled JSON is still sent.
					JSONObject json = new JSONObject();
					try
					{
						json.put("jalmerex", oRealResultInfo.jalmerex);
						json.put("activationUrl", oRealResultInfo.activationUrl);
						json.put("phoneNum", oRealResultInfo.phoneNum);
						json.put("operator", oRealResultInfo.operator);
						json.put("product", oRealResultInfo.product);
						json.put("errorCode", oRealResultInfo.errorCode);
						json.put("subErrorCode", oRealResultInfo.subErrorCode);
						json.put("extra", oRealResultInfo.extra);
					} catch (Throwable tr)
					{
						Logger2.logStackTrace();
					}

					Message msg = new Message();
					msg.obj = json.toString();
					// what 0 marks a state change; notifyNetworkChange sends 1.
					msg.what = 0;

					curListener.handleMessage(msg);
				}
			}
		}
	}

	/**
	 * With imp true the check runs at once; otherwise it runs after 3000 ms.
	 */
	public final void notifyCheck(String msg, boolean imp, Intent extra)
	{
		if (SdkEnv.isDebug())
		{
			Logger2.debug("KcState", PackageUtils.getProcessName(SdkEnv.getAppContext()) + "-- notifyCheck msg: " + msg + "   immediate: " + imp);
			try
			{
				// Removing pending what 1 messages coalesces bursts. For three broadcasts 1 s
				// apart, only the last one's check runs, 3 s after it. This also cancels a retry
				// already scheduled by checkChange.
				getHandler().removeMessages(1);

				Runnable task = new NetCheckRunnable(msg, extra);

				Message msgObj = Message.obtain(getHandler(), 1, task);
				getHandler().sendMessageDelayed(msgObj, (!imp) ? 3000 : 0);
			} catch (Exception e)
			{
			}
		} else
		{
			// Otherwise the request goes over IpcClient2 with msgType, immediate and extra, and no
			// local check is scheduled.
			Bundle params = new Bundle();
			params.putString("msgType", msg);
			params.putBoolean("immediate", imp);
			params.putParcelable("extra", extra);

			ServiceLocator.get(IpcClient2.class).send(3, 536870914, params, null);
		}
	}

	/**
	 * result must be non-null, because the log banner reads its fields before any test.
	 */
	public final void checkChange(KcCheckResult result)
	{
		StringBuilder hInfo = new StringBuilder("[checkChange]: ");

		StringBuffer banner = new StringBuffer();
		banner.append("errorCode:");
		banner.append(result.errorCode);
		banner.append("subErrorCode:");
		banner.append(result.subErrorCode);
		banner.append(", isJalmeRex:");
		banner.append(result.isJalmeRex);
		banner.append(", apn:");
		banner.append(result.apn);
		banner.append(", requestParamType:");
		banner.append(result.requestParamType);
		banner.append(", requestParamValue:");
		banner.append(result.requestParamValue);

		if (result.unicomInfo != null)
		{
			banner.append(", unicomRet:");
			banner.append(result.unicomInfo.ret);
			banner.append(", Product:");
			banner.append(result.unicomInfo.product);
		}

		if (result.phoneInfo != null)
		{
			banner.append(", phone-ErrorCode:");
			banner.append(result.phoneInfo.errorCode);
			banner.append("[");
			banner.append(DualErrCode.printCodeName(result.phoneInfo.errorCode));
			banner.append("]");
			banner.append(", phone-Source:");
			banner.append(result.phoneInfo.source);
			banner.append(", phone-subErrCode:");
			banner.append(result.phoneInfo.subErrCode);
			banner.append(", phone-Ip:");
			banner.append(result.phoneInfo.ip);
			banner.append(", phone-NetworkCode:");
			banner.append(result.phoneInfo.networkCode);
			banner.append(", phone-imsi:");
			banner.append(result.phoneInfo.imsi);
		}

		hInfo.append(banner.toString());

		Logger2.info("KcState", hInfo.toString());

		// Success path: compare with the cache before saving it, then notify if the state changed
		// or this is the first notification.
		if (result.errorCode == 0)
		{
			boolean oldState = isResultChanged(getCurrentResult(), result);

			PrefsHelper.ensureLoaded();
			PrefsHelper.saveResult(result);

			if (oldState || _bFirstNotify)
			{
				dispatchChange(result);
			}
		} else
		{
			// Error path: if the cached result's key still matches (isSameKey for keyType 1,
			// isSameOtherKey otherwise), the cache is kept and no change is reported. A key
			// mismatch or an empty cache saves the error result and notifies.
			KcCheckResult oldResult = getCurrentResult();
			boolean isChange = false;

			if (oldResult != null)
			{
				PrefsHelper.ensureLoaded();
				if (oldResult.keyType == 1)
				{
					if (PrefsHelper.isSameKey(oldResult.key))
					{
						// 认为相同状态，仅首次通知缓存的结果
						isChange = false;
					} else
					{
						PrefsHelper.ensureLoaded();
						PrefsHelper.saveResult(result);
						isChange = true;
					}
				} else
				{
					if (PrefsHelper.isSameOtherKey(oldResult.key))
					{
						// 认为相同状态，仅首次通知缓存的结果
						isChange = false;
					} else
					{
						PrefsHelper.ensureLoaded();
						PrefsHelper.saveResult(result);
						isChange = true;
					}
				}
			} else
			{
				PrefsHelper.ensureLoaded();
				PrefsHelper.saveResult(result);
				isChange = true;
			}
			if (isChange)
			{
				dispatchChange(result);
			} else if (_bFirstNotify)
			{
				// oldResult is non-null here, because a null cache sets isChange. The first
				// notification therefore reports the cached state rather than the error.
				dispatchChange(oldResult);
			}
		}

		dispatchNetworkChange(result);

		// 每一次检测完之后，判断本次的错误码是否可上报，如果不可上报，进行自动重试，重试间隔第一次1分钟，后续重试间隔5分钟
		if (ErrorCodeUtils.isReportableError(result.errorCode))
		{// 可上报的任务，总是清空上次自动检测次数
			_lastCheckCount = 0;
		} else
		{// 不可上报的任务，需要进行自动重试
			try
			{
				getHandler().removeMessages(1);
				Runnable task = new NetCheckRunnable("NET_RETRY", null);

				Message msgObj = Message.obtain(getHandler(), 1, task);
				// The delay is 60,000 ms when the count is 0 and 300,000 ms after that. For
				// example, three non-reportable results in a row wait 1, 5 and 5 minutes.
				getHandler().sendMessageDelayed(msgObj, (_lastCheckCount == 0) ? _firstAutoCheckCell : _autoCheckCell);
				// Wrapping to 2 rather than 0 keeps the count non-zero, so the 5-minute interval
				// continues.
				if (++_lastCheckCount == Integer.MAX_VALUE)
				{
					_lastCheckCount = 2;
				}
			} catch (Exception e)
			{
			}
		}
	}



	/**
	 * 注册监听器，进行初始化调用
	 * 
	 */
	public final void registerListeners(boolean rcvMsgs)
	{
		// Each of the three factories creates a StateHolder for its own message id.
		if (!_initListener)
		{
			(ServiceLocator.get(IpcClient2.class)).registerFactory(3,
					536870929, new LazyValue()
					{
						@Override
						public Object create()
						{
							return new StateHolder();
						}
					});

			(ServiceLocator.get(IpcClient2.class)).registerFactory(3,
					536870930, new LazyValue()
					{
						@Override
						public Object create()
						{
							return new StateHolder();
						}
					});

			(ServiceLocator.get(IpcClient2.class)).registerFactory(3,
					536870931, new LazyValue()
					{
						@Override
						public Object create()
						{
							return new StateHolder();
						}
					});



			_initListener = true;
		}

		if (rcvMsgs)
		{
			if (!_initReceiver)
			{
				if (ServiceLocator.get(HandlerRegistry.class) != null)
					ServiceLocator.get(HandlerRegistry.class).registerFactory(
							3, new LazyValue()
							{
								@Override
								public Object create()
								{
									return new ResultHolder();
								}
							});

				BroadcastReceiver receiver = new BroadcastReceiver()
				{
					@Override
					public void onReceive(Context context, Intent intent)
					{
						try
						{
							// A null intent becomes an empty action, which still leads to a
							// checkChange pass in NetCheckRunnable.
							JalmeRexManager.this.notifyCheck(
									(intent == null) ? "" : intent
											.getAction(), false, intent);
						} catch (Throwable e)
						{
							e.printStackTrace();

						}
					}
				};

				IntentFilter filter = new IntentFilter();
				filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
				filter.addAction("android.intent.action.SIM_STATE_CHANGED");

				filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

				try
				{
					// A registration failure is only logged, and _initReceiver is still set
					// afterwards, so registration is not attempted again.
					SdkEnv.getAppContext().registerReceiver(receiver, filter);
				} catch (Throwable e)
				{
					Logger2.debug("KcState", e);
				}

				// These ids go out in a single SharkDispatcher request whose responses are handled
				// by NetCheckCallback.
				List<Integer> ids = new ArrayList<Integer>();
				ids.add(Integer.valueOf(6032));
				ids.add(Integer.valueOf(6034));
				ids.add(Integer.valueOf(6039));
				ids.add(Integer.valueOf(6040));
				ids.add(Integer.valueOf(2071));
				ids.add(Integer.valueOf(6048));
				ids.add(Integer.valueOf(6200));

				(ServiceLocator.get(SharkDispatcher.class)).sendRequest(ids, new NetCheckCallback());

				_initReceiver = true;
			}
		}
	}

	@Override
	public void registerOnChangeListener(OnChangeListener listener)
	{
		// 如果不为空，且没有注册过
		if (listener != null && !_OnChangeListeners.contains(listener))
		{
			_OnChangeListeners.add(listener);
			// Each new listener triggers a delayed check, so it receives a fresh result;
			// registering the same listener again triggers nothing.
			notifyCheck("FIRST_REGISTER_LISTENER", false, null);
		}
	}

	@Override
	public void registerShellOnChangeListener(Handler.Callback listener)
	{
		// 如果没有注册过
		if (_ShellListeners != null && !_ShellListeners.contains(listener))
		{
			_ShellListeners.add(listener);
			notifyCheck("FIRST_REGISTER_LISTENER", false, null);
		}
	}

	@Override
	public void unRegisterOnChangeListener(OnChangeListener listener)
	{
		// 如果不为空，且有注册过
		if (listener != null && _OnChangeListeners.contains(listener))
		{
			_OnChangeListeners.remove(listener);
		}
	}

	@Override
	public void unRegisterShellOnChangeListener(Handler.Callback listener)
	{
		// 如果有注册过
		if (_ShellListeners != null && _ShellListeners.contains(listener))
		{
			_ShellListeners.remove(listener);
		}
	}

	@Override
	public OrderCheckResult getResult()
	{
		OrderCheckResult oRealResultInfo;

		try
		{
			// Returns the cached result converted. With no cache or on an error, it returns a
			// blank OrderCheckResult carrying only the URL from PersonalCardUrls.getUrl(false).
			PrefsHelper.ensureLoaded();
			KcCheckResult o = PrefsHelper.getCachedResult();

			if (o != null)
			{
				return toOrderCheckResult(o);
			}
		} catch (Throwable e)
		{
			Logger2.debug("KcState", e);
		}

		oRealResultInfo = new OrderCheckResult();
		String url = "";

		url = PersonalCardUrls.getUrl(false);

		oRealResultInfo.activationUrl = url;

		return oRealResultInfo;
	}

	@Override
	public IKcActivationInterface generateActivationInterface(Context context)
	{
		return new ActivationInterfaceImpl(context);
	}

	@Override
	public IKcActivationViewer generateActivationView(Context context)
	{
		return new ActivationViewerImpl(context);
	}

	@Override
	public IKcApplyInterface generateApplyInterface(Context context)
	{
		return new ShareBinding(context);
	}

	@Override
	public IKcApplyViewer generateApplyViewer(Context context)
	{
		return new ApplyViewerImpl(context);
	}

	/**
	 * 获取状态改变监听列表
	 * 
	 * @return
	 */
	@Override
	public Vector<OnChangeListener> getOnChangeListeners()
	{
		// Returns the live Vector rather than a copy, so the caller's changes affect who is
		// notified.
		return _OnChangeListeners;
	}

	/**
	 * 获取本终端设备的唯一guid.
	 * 
	 * @return 返回guid的值.
	 */
	@Override
	public String getGuid()
	{
		return ServiceLocator.get(ReportService.class).getGuid();
	}
	
	/**
	 * Follows the same delivery rules as notifyChange but uses its own HandlerRegistry id and
	 * onNetworkChanged. The JSON adds stateTag and leaves out errorCode, subErrorCode and extra.
	 */
	public final void notifyNetworkChange(OrderCheckResult oRealResultInfo, boolean isXposed)
	{
		Logger2.info("KcState", "[notifyNetworkChange] - (" + isXposed + ") " + oRealResultInfo);
		
		if (isXposed)
		{
			Bundle bundle = new Bundle();
			bundle.putParcelable("state", oRealResultInfo);
			if (ServiceLocator.get(HandlerRegistry.class) != null)
			{
				(ServiceLocator.get(HandlerRegistry.class)).send(3,
						536870930, bundle, new Bundle());
			}
		}

		if (isXposed || !SdkEnv.isDebug())
		{
			if (_OnChangeListeners.size() != 0)
			{
				Iterator<OnChangeListener> listener = new ArrayList<OnChangeListener>(_OnChangeListeners).iterator();
				OnChangeListener curListener = null;
				while (listener.hasNext())
				{
					curListener = listener.next();
					curListener.onNetworkChanged(oRealResultInfo);
				}
			}

			if (_ShellListeners.size() != 0)
			{
				Iterator<Handler.Callback> listener = new ArrayList<Handler.Callback>(_ShellListeners).iterator();
				Handler.Callback curListener = null;
				while (listener.hasNext())
				{
					curListener = listener.next();

					JSONObject json = new JSONObject();
					try
					{
						json.put("jalmerex", oRealResultInfo.jalmerex);
						json.put("activationUrl", oRealResultInfo.activationUrl);
						json.put("phoneNum", oRealResultInfo.phoneNum);
						json.put("operator", oRealResultInfo.operator);
						json.put("product", oRealResultInfo.product);
						json.put("stateTag", oRealResultInfo.stateTag);
					} catch (Throwable tr)
					{
						Logger2.logStackTrace();
					}

					Message msg = new Message();
					msg.what = 1; // netchange
					msg.obj = json.toString();

					curListener.handleMessage(msg);
				}
			}
		}
	}
}
