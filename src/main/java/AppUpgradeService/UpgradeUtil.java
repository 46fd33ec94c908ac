/*
 * Reads the installed package's own version code and version name from the PackageManager with
 * flags 0; each getter catches a failed lookup and returns a sentinel, -1 or null, instead of
 * throwing, so callers have to check for it.
 */
package AppUpgradeService;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 当前安装版本的版本号和版本名
 */
public class UpgradeUtil {

	/**
	 * 版本号（versionCode），取不到时返回 -1
	 */
	public static int getVerCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * 版本名（versionName），取不到时返回 null
	 */
	public static String getVerName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
