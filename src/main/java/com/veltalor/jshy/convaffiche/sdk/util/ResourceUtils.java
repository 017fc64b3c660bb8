/*
 * Finds resource ids by name and type in the app's own package with Resources.getIdentifier. That
 * call answers 0 when no such resource exists, so callers must check the result for 0.
 */
package com.veltalor.jshy.convaffiche.sdk.util;

import android.content.Context;

/**
 * 按名称取应用包内的资源id
 */
public class ResourceUtils {

	public static int getStyleId(Context context, String name) {
		return getIdentifier(context, name, "style");
	}

	public static int getLayoutId(Context context, String name) {
		return getIdentifier(context, name, "layout");
	}

	public static int getId(Context context, String name) {
		return getIdentifier(context, name, "id");
	}

	private static int getIdentifier(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
