package com.belvinor.mychecklist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks the device's camera for a picture of a document and shows the picture it hands back.
 */
public class ScanDocumentActivity extends AppCompatActivity {

	private static String TAG = "ScanDocumentActivity";
	private static final int REQUEST_IMAGE_CAPTURE = 1;

	private ImageView imgDocument;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_document);
		Log.d(TAG, "----------> onCreate");

		imgDocument = (ImageView) findViewById(R.id.imageView);

		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "----------> onActivityResult " + resultCode);
		// Without EXTRA_OUTPUT the camera hands back a small bitmap in the "data" extra.
		if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
			Bitmap picture = (Bitmap) data.getExtras().get("data");
			imgDocument.setImageBitmap(picture);
		}
	}
}
