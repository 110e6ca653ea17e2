package com.pelvirex.fonduemaker.arch;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the fondue as captured in "a", then on a tap the eaten one captured in "b"; a tap after
 * that closes it.
 */
public class EatingDialog extends Dialog implements View.OnClickListener
{
	private final ImageView mImageView;
	private boolean mEaten;
	
	public EatingDialog(Activity pActivity)
	{
		super(pActivity, android.R.style.Theme_NoTitleBar_Fullscreen);
		mImageView = new ImageView(pActivity);
		mImageView.setOnClickListener(this);
		setContentView(mImageView);
		showCapture("a");
	}
	
	private void showCapture(String pName)
	{
		File capture = new File(getContext().getFilesDir(), pName + ".png");
		mImageView.setImageBitmap(BitmapFactory.decodeFile(capture.getPath()));
		mImageView.setTag(capture.getName());
	}
	
	@Override
	public void onClick(View pView)
	{
		if(mEaten)
		{
			dismiss();
		}
		else
		{
			mEaten = true;
			showCapture("b");
		}
	}
}
