/*
 * Bottom-anchored photo picker dialog with camera, album and cancel entries. newInstance fills the
 * instance fields, then show() adds the fragment through the host activity's fragment manager. A
 * camera or album tap asks PermissionManager for the needed permissions. Once they are granted, it
 * calls the ImageGetter to take a picture, or to open the album with the stored request code and
 * option. Permission results reaching this fragment are forwarded to PermissionManager. Every tap,
 * cancel included, dismisses the dialog.
 */
package com.minovio.health.widget.basetools.dialogs;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minovio.health.R;
import com.minovio.health.utils.ToastHelper2;
import com.minovio.health.widget.myimagegetter.ImageGetter;

import java.util.Locale;

import permission.PermissionCallback;
import permission.PermissionManager;

public class CommonDialogFragment extends DialogFragment implements View.OnClickListener{

    TextView openCameraView, albumView, cancelView;
    private Activity activity;
    private View rootView;
    private String[] extraParams;
    private ImageGetter imageGetter;
    /**
     * These two values are passed unchanged to ImageGetter.openAlbum once storage read access is
     * granted; newInstance always overwrites the defaults.
     */
    private int albumRequestCode = 0;
    private int albumOption = 1;

    private void initViews(View rootView) {
        openCameraView = (TextView) rootView.findViewById(R.id.dialogPhotoOpenCamera1);
        albumView = (TextView) rootView.findViewById(R.id.dialogPhotoAlbum2);
        cancelView = (TextView) rootView.findViewById(R.id.dialogPhotoCancel3);

        openCameraView.setOnClickListener(this);
        albumView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }
    
    private void setupListeners() {
    
    }

    /**
     * Only the varargs params go into the arguments bundle, and only when at least one is given;
     * activity, imageGetter and the album values live in plain fields. Example: newInstance(a, g,
     * 5, 2) sets no arguments, so onCreate leaves extraParams as the empty array stored here.
     */
    public static CommonDialogFragment newInstance(Activity activity, ImageGetter imageGetter,int albumRequestCode,int albumOption,
    		String...params) {
    	CommonDialogFragment dialogFragment = new CommonDialogFragment();
        dialogFragment.activity = activity;
        dialogFragment.imageGetter = imageGetter;
        dialogFragment.albumRequestCode = albumRequestCode;
        dialogFragment.albumOption = albumOption;
        dialogFragment.extraParams = params;
        if (params.length > 0) {
        	Bundle args = new Bundle();
            args.putStringArray("ARG_PARAMS", params);
            dialogFragment.setArguments(args);
		}
        return dialogFragment;
    }

    @Override
    public void dismiss() {
        // From API 12 on it dismisses allowing state loss, so dismissing after the host has saved
        // its state does not throw.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
            dismissAllowingStateLoss();
        else
            super.dismiss();
    }

    public void show(){
    	// Needs activity from newInstance or onAttach; commitAllowingStateLoss lets the add go
    	// through even after the host has saved its state.
    	FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        transaction.add(this, "CommonDialogFragment");
        transaction.show(this);
    	transaction.commitAllowingStateLoss();
    }

    @Override
	public void onAttach(Activity activity) {
		// Refreshes the host reference, so the permission callbacks and show() use the activity
		// this fragment is attached to.
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
    public void onClick(View v) {
        // dismiss() at the end runs right after a permission request is made, so the grant or
        // denial callbacks can arrive after the dialog is gone; they read the fields through the
        // static accessors below.
        switch (v.getId()) {
        	
            case R.id.dialogPhotoOpenCamera1:
            	if (imageGetter != null) {
            		// Taking a picture needs audio recording, camera and both storage permissions;
            		// each denial shows a toast built from message_denied with the denied
            		// permission's name.
            		PermissionManager.getInstance().requestPermissions(activity,
        					new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
        					new PermissionCallback() {

        						@Override
        						public void onDenied(String permission) {
        							Log.i("chen", "onDenied: Write Storage: " + permission);
        							String message = String.format(Locale.getDefault(),
        									getHostActivity(CommonDialogFragment.this).getString(R.string.message_denied), permission);
        							ToastHelper2.showString(getHostActivity(CommonDialogFragment.this), message);
        						}

        						@Override
        						public void onGranted() {
        							 getImageGetter(CommonDialogFragment.this).takePicture();
        						}
        					});
				}
                break;
                
            case R.id.dialogPhotoAlbum2:
                if (imageGetter != null) {
                	 // The album needs only storage read access.
                	 PermissionManager.getInstance().requestPermissions(activity,
             				new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
             				new PermissionCallback() {

             					@Override
             					public void onDenied(String permission) {
             						Log.i("chen", "onDenied: Write Storage: " + permission);
             						String message = String.format(Locale.getDefault(),
             								getHostActivity(CommonDialogFragment.this).getString(R.string.message_denied), permission);
             						ToastHelper2.showString(getHostActivity(CommonDialogFragment.this), message);
             					}

             					@Override
             					public void onGranted() {
             						 getImageGetter(CommonDialogFragment.this).openAlbum(getAlbumRequestCode(CommonDialogFragment.this), getAlbumOption(CommonDialogFragment.this));
             					}
             				});
				}
                break;
                
            // Cancel does nothing itself and just reaches the dismiss() below.
            case R.id.dialogPhotoCancel3:
                
                break;

        }
        dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Restores extraParams when the framework recreates the fragment, because the fields set
        // by newInstance are not carried over.
        if (getArguments() != null) {
			extraParams = getArguments().getStringArray(
					"ARG_PARAMS");
		}
	}
    
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Removes the dialog title bar so only the inflated layout is shown.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_photo_layout, container, false);
        initViews(rootView);
        setupListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
	public void onDetach() {
		super.onDetach();
	}
    
    @Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		Log.d("chen", "onRequestPermissionsResult: requestCode=" + requestCode
				+ "permissions.size=" + permissions.length + "grantResults.size=" + grantResults.length);
		// Hands the result to PermissionManager so it can resolve the request started in onClick.
		PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
	}
    
    @Override
    public void onResume() {
        super.onResume();
        // A transparent window background and bottom gravity make the layout sit at the bottom of
        // the screen; both are reapplied on every resume.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }
    
    /**
     * These accessors let the anonymous permission callbacks read the enclosing fragment's fields.
     */
    private static Activity getHostActivity(CommonDialogFragment common){
    	return common.activity;
    }

    private static int getAlbumRequestCode(CommonDialogFragment common){
    	return common.albumRequestCode;
    }
    
    private static ImageGetter getImageGetter(CommonDialogFragment common){
    	return common.imageGetter;
    }
    
    private static int getAlbumOption(CommonDialogFragment common){
    	return common.albumOption;
    }
    
}
