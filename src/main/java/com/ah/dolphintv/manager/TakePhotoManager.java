/*
 * Launches CameraActivity to get a photo from the camera or the gallery, choosing the mode through
 * the static CameraActivity.TAKE_TYPE (1 or 2) before the launch. The result returns to the caller
 * under CODE_CAMERA or CODE_GALLERY.
 */
package com.ah.dolphintv.manager;

import android.app.Activity;
import android.content.Intent;

import com.ah.dolphintv.ui.CameraActivity;
import com.ah.dolphintv.util.AppConstant;

public class TakePhotoManager {
	
	public static void takeFromCamera(Activity context) {
		CameraActivity.TAKE_TYPE = 1;
		context.startActivityForResult(new Intent(context, CameraActivity.class), AppConstant.RequestCode.CODE_CAMERA);
	}

	public static void takeFromGallery(Activity context) {
		CameraActivity.TAKE_TYPE = 2;
		context.startActivityForResult(new Intent(context, CameraActivity.class), AppConstant.RequestCode.CODE_GALLERY);
	}
}
