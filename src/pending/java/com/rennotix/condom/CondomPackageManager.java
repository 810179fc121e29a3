/*
 * Wraps a PackageManager so that lookups and queries for one calling package pass through a shared
 * CondomCore. For each outbound type, the core decides whether the real call runs and how its
 * results are filtered. Each wrapped call hands the core an anonymous procedure that invokes the
 * superclass method, so the real PackageManager is reached from inside proceed or proceedQuery.
 * getPackageInfo also merges the core's spoof permissions into the core's own package info and
 * marks them granted. The installed-application listings are only logged, and
 * resolveContentProvider checks the provider after it has been resolved.
 */
package com.rennotix.condom;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;

import com.rennotix.condom.CondomCore.WrappedValueProcedure;
import com.rennotix.condom.CondomCore.WrappedValueProcedureThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.content.pm.PackageInfo.REQUESTED_PERMISSION_GRANTED;
import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.JELLY_BEAN;
import static android.os.Build.VERSION_CODES.LOLLIPOP;
import static com.rennotix.condom.CondomCore.RECEIVER_PACKAGE_GETTER;
import static com.rennotix.condom.CondomCore.SERVICE_PACKAGE_GETTER;
import static com.rennotix.condom.OutboundType.CHECK_PERMISSION;
import static com.rennotix.condom.OutboundType.GET_APPLICATION_INFO;
import static com.rennotix.condom.OutboundType.GET_PACKAGE_INFO;
import static com.rennotix.condom.OutboundType.QUERY_PACKAGES;
import static com.rennotix.condom.OutboundType.QUERY_RECEIVERS;
import static com.rennotix.condom.OutboundType.QUERY_SERVICES;

/**
 * Condom version for {@link PackageManager}
 *
 */
class CondomPackageManager extends PackageManagerWrapper {

	@Override public int checkPermission(final String permission, final String packageName) {
		// PERMISSION_DENIED is given to the core as the default result, and the package name is
		// the target the core checks.
		return mCore.proceed(CHECK_PERMISSION, packageName, PackageManager.PERMISSION_DENIED, new WrappedValueProcedure<Integer>() {
			@Override public Integer a() {
				return CondomPackageManager.super.checkPermission(permission, packageName);
			}
		});
	}

	@Override public ApplicationInfo getApplicationInfo(final String packageName, final int flags) throws NameNotFoundException {
		return mCore.proceed(GET_APPLICATION_INFO, packageName, null, new WrappedValueProcedureThrows<ApplicationInfo, NameNotFoundException>() {
			@Override public ApplicationInfo a() throws NameNotFoundException {
				return CondomPackageManager.super.getApplicationInfo(packageName, flags);
			}
		});
	}

	@Override public List<ApplicationInfo> getInstalledApplications(final int flags) {
		// The call is only recorded under the calling package, and the full list is still returned
		// unchanged; the same holds for getInstalledPackages below.
		mCore.logConcern(mCallingPackage, "PackageManager.getInstalledApplications");
		return super.getInstalledApplications(flags);
	}
	@Override public List<PackageInfo> getInstalledPackages(final int flags) {
		mCore.logConcern(mCallingPackage, "PackageManager.getInstalledPackages");
		return super.getInstalledPackages(flags);
	}

	@Override public PackageInfo getPackageInfo(final String packageName, final int flags) throws NameNotFoundException {
		final PackageInfo info = mCore.proceed(GET_PACKAGE_INFO, packageName, null, new WrappedValueProcedureThrows<PackageInfo, NameNotFoundException>() {
			@Override public PackageInfo a() throws NameNotFoundException {
				return CondomPackageManager.super.getPackageInfo(packageName, flags);
			}
		});
		// A null from the core becomes NameNotFoundException, so a package the core refuses looks
		// to callers as if it were not installed.
		if (info == null) throw new NameNotFoundException(packageName);
		// Spoofing needs all three conditions: GET_PERMISSIONS was requested, the core has spoof
		// permissions, and the query is for the core's own package name.
		if (((flags & PackageManager.GET_PERMISSIONS) != 0) && ! mCore.getSpoofPermissions().isEmpty()
				&& mCore.getPackageName().equals(packageName)) {
			// Add the spoofed permissions missing from the requested list, then mark spoofed permissions as granted.
			final List<String> permissions = info.requestedPermissions == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(info.requestedPermissions));
			// The spoof list is copied so that removeAll works on a private list. For example,
			// requested [A,B] with spoof [B,C] leaves [C], and requestedPermissions becomes
			// [A,B,C].
			final List<String> removed = new ArrayList<>(mCore.getSpoofPermissions());
			removed.removeAll(permissions);		// Exclude existing permissions from merge.
			if (! removed.isEmpty()) {
				permissions.addAll(removed);
				info.requestedPermissions = permissions.toArray(new String[permissions.size()]);
			}
			// Arrays.copyOf pads new slots with 0, so appended permissions get flag entries. For
			// example, flags [1,0] grow to [1,0,0], and then each permission that
			// shouldSpoofPermission accepts is set to REQUESTED_PERMISSION_GRANTED.
			if (SDK_INT >= JELLY_BEAN) {
				int[] flagsArray = info.requestedPermissionsFlags;
				if (flagsArray == null) flagsArray = new int[permissions.size()];
				else flagsArray = Arrays.copyOf(flagsArray, permissions.size());
				for (int i = 0; i < info.requestedPermissions.length; ++i)
					if (mCore.shouldSpoofPermission(info.requestedPermissions[i])) flagsArray[i] = REQUESTED_PERMISSION_GRANTED;
				info.requestedPermissionsFlags = flagsArray;
			}
		}
		return info;
	}

	@TargetApi(LOLLIPOP)
	@Override public PackageInstaller getPackageInstaller() {
		// This always throws, so code that uses this wrapper cannot reach the package installer
		// through it.
		throw new UnsupportedOperationException("PackageManager.getPackageInstaller() is not yet supported by Project Condom. If it causes trouble, please file an issue on GitHub.");
	}

	@Override public String[] getPackagesForUid(final int uid) {
		// The array is turned into a list so proceedQuery can filter it. The identity function
		// serves as the package getter, since each element is already a package name.
		final List<String> packages = mCore.proceedQuery(QUERY_PACKAGES, null, new WrappedValueProcedure<List<String>>() {
			@Override public List<String> a() {
				final String[] packages = CondomPackageManager.super.getPackagesForUid(uid);
				return packages != null ? Arrays.asList(packages) : null;
			}
		}, identityFunction);
		// A null or empty result after filtering is returned as null rather than as an empty
		// array.
		return packages == null || packages.isEmpty() ? null : packages.toArray(new String[0]);
	}

	@Override public List<ResolveInfo> queryBroadcastReceivers(final Intent intent, final int flags) {
		return mCore.proceedQuery(QUERY_RECEIVERS, intent, new WrappedValueProcedure<List<ResolveInfo>>() {
			@Override public List<ResolveInfo> a() {
				return CondomPackageManager.super.queryBroadcastReceivers(intent, flags);
			}
		}, RECEIVER_PACKAGE_GETTER);
	}

	@Override public List<ResolveInfo> queryIntentServices(final Intent intent, final int flags) {
		// The caller's intent flags are saved first and put back with setFlags before filtering,
		// so filterCandidates sees the flags that were passed in.
		final int originalFlags = intent.getFlags();
		return mCore.proceedQuery(QUERY_SERVICES, intent, new WrappedValueProcedure<List<ResolveInfo>>() {
			@Override public List<ResolveInfo> a() {
				final List<ResolveInfo> services = CondomPackageManager.super.queryIntentServices(intent, flags);
				mCore.filterCandidates(QUERY_SERVICES, intent.setFlags(originalFlags), services, mCallingPackage, true);
				return services;
			}
		}, SERVICE_PACKAGE_GETTER);
	}

	@Override public ProviderInfo resolveContentProvider(final String name, final int flags) {
		final ProviderInfo provider = super.resolveContentProvider(name, flags);
		// A provider that the core rejects is reported as null, the same as when no provider
		// matches the name.
		if (! mCore.shouldAllowProvider(provider)) return null;
		return provider;
	}

	@Override public ResolveInfo resolveService(final Intent intent, final int flags) {
		final int originalFlags = intent.getFlags();
		return mCore.proceed(QUERY_SERVICES, intent, null, new WrappedValueProcedure<ResolveInfo>() {
			@Override public ResolveInfo a() {
				// Without any filtering in effect, resolve directly; otherwise pick from the filtered candidates.
				if (! mCore.mExcludeBackgroundServices && mCore.mOutboundJudge == null)
					return CondomPackageManager.super.resolveService(intent, flags);
				// When filtering is in effect, all matching services are queried, and
				// filterCandidates with false returns the single ResolveInfo result.
				final List<ResolveInfo> services = CondomPackageManager.super.queryIntentServices(intent, flags);
				return mCore.filterCandidates(QUERY_SERVICES, intent.setFlags(originalFlags), services, mCallingPackage, false);
			}
		});
	}

	/**
	 * The core and the calling package stay fixed for the wrapper's lifetime, and the calling
	 * package is the one passed to the logging and filtering calls.
	 */
	CondomPackageManager(final CondomCore core, final PackageManager pm, final String callingPackage) {
		super(pm);
		mCore = core;
		mCallingPackage = callingPackage;
	}

	private final CondomCore mCore;
	private final String mCallingPackage;

	/**
	 * Used by getPackagesForUid, where each list element is its own package name.
	 */
	static private final CondomCore.Function<String, String> identityFunction = new CondomCore.Function<String, String>() {
		@Override public String apply(final String input) {
			return input;
		}
	};
}
