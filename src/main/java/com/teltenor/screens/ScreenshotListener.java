/*
 * Turns one frame from an ImageReader into a JPEG screenshot and then closes the capturing
 * ScreenShotActivity. onImageAvailable first checks and sets the activity's captureInProgress
 * flag, so callbacks arriving while it is set do nothing. It then copies plane 0 into an ARGB_8888
 * bitmap, crops the row padding, and writes a timestamped JPEG under the public
 * Pictures/Screenshots folder. Next it plays the activity's shutter sound if a SoundPool is set,
 * asks the media scanner to index the file, and posts a notification that opens it. Last it
 * inserts a MediaStore row and finishes the activity, sharing captureInProgress, soundPool and
 * soundId with it.
 */
package com.teltenor.screens;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;
import android.media.ImageReader.OnImageAvailableListener;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.widget.ImageView;

import com.teltenor.smartcontrol.app.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

class ScreenshotListener implements OnImageAvailableListener {
	/**
	 * The activity owns the capture flag, the sound and the Context used for files, broadcasts and
	 * notifications.
	 */
	final ScreenShotActivity activity;
	/**
	 * width must equal the pixel width of the frames the reader delivers, because the row padding
	 * below is derived from it.
	 */
	final int width;
	final int height;
	
	ScreenshotListener(ScreenShotActivity activity, int width, int height) {
		this.activity = activity;
		this.width = width;
		this.height = height;
	}

	@Override
	public void onImageAvailable(ImageReader reader) {
		if (!activity.captureInProgress) {
			activity.captureInProgress = true;
			// acquireLatestImage drops any older queued frames and returns only the newest.
			Image image = reader.acquireLatestImage();
			
			final Image.Plane[] planes = image.getPlanes();
            final ByteBuffer buffer = planes[0].getBuffer();
            int pixelStride = planes[0].getPixelStride();
            // Row padding in bytes. For example, rowStride 4352, pixelStride 4 and width 1080 give
            // 4352 - 4320 = 32 bytes, which is 32 / 4 = 8 extra columns, so the temporary bitmap
            // is 1088 pixels wide.
            int rowPadding = planes[0].getRowStride() - pixelStride * width;
            
            // create bitmap
            Bitmap bmp = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            // copyPixelsFromBuffer needs the bitmap to cover each padded row, which is why the
            // extra columns exist. They are cut off before the image is saved.
            bmp.copyPixelsFromBuffer(buffer);
            // Crops from the top-left corner to exactly width x height, dropping the padding
            // columns.
            bmp = Bitmap.createBitmap(bmp, 0, 0, width, height);
            // The pixels are already copied into the bitmap, so the Image can be handed back to
            // the reader here.
            image.close();
            
            //生成图片
			SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");  
			// Names resolve only to the second (HH is the 24-hour field). Two captures within one
			// second write to one file.
			String picName = format.format(new Date());
            // The folder path ends in a slash so the file name can be appended directly.
            String screenshotDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Screenshots/";  
            String screenshotPath = screenshotDir + picName + ".jpg";
            
            if (bmp != null) {
            	
            	if (activity.soundPool != null) {
            		// Plays the loaded sound once (no loop) at full left and right volume,
            		// priority 0 and normal rate.
            		activity.soundPool.play(activity.soundId, 1, 1, 0, 0, 1);
            	}
            	
            	boolean saved = false;
            	try {  
	                File dir = new File(screenshotDir);
	                File file = new File(screenshotPath);  
	                // The folders are created only when the target file does not exist yet; an
	                // existing file of the same name is overwritten by the stream below.
	                if (!file.exists()) {  
	                    dir.mkdirs();  
	                    file.createNewFile();
	                }  
	                FileOutputStream fOut = new FileOutputStream(file);  
	                if (fOut != null) { 
	                	// JPEG at quality 95 of 100.
	                	bmp.compress(Bitmap.CompressFormat.JPEG, 95, fOut);  
	                	fOut.flush();  
	                	fOut.close();
	                	// saved becomes true only after compress, flush and close all return
	                	// without an exception, which gates the MediaStore insert further down.
	                	saved = true;
	                	
	                	// The scan broadcast lets gallery apps pick up the new file.
	                	Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);  
	                	Uri contentUri = Uri.fromFile(file);  
	                	mediaIntent.setData(contentUri);  
	                	activity.getApplicationContext().sendBroadcast(mediaIntent);

						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(contentUri, "image/*");
						// Tapping the notification sends an ACTION_VIEW intent for the file with
						// an image MIME type, so any installed image viewer can open it.
						PendingIntent pendingIntent = PendingIntent.getActivity(activity.getApplication(), 0, intent, 0);
						ImageView imageView = new ImageView(activity.getApplicationContext());
						imageView.setImageBitmap(bmp);
						Notification notification = new NotificationCompat.Builder(activity.getApplicationContext())
								.setSmallIcon(R.drawable.ic_launcher)
								.setContentTitle(activity.getString(R.string.app_name))
								.setContentText(activity.getString(R.string.screenshot_success))
								.setAutoCancel(true)
								.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bmp))
								.setContentIntent(pendingIntent)
								.build();
						NotificationManager manager = (NotificationManager) activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
						// With the fixed id 0, each new screenshot notification replaces the
						// previous one instead of stacking.
						manager.notify(0, notification);
	                }                
	            } catch (FileNotFoundException e1) {  
	                e1.printStackTrace();  
	            } catch (IOException e) {  
	                e.printStackTrace();  
	            }  

	            // The MediaStore row is inserted only for a written file. Errors here are only printed.
	            if (saved) try {
	            	ContentValues values = new ContentValues();
	            	values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
	                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg"); 
	                values.put(MediaStore.Images.Media.DATA, screenshotPath);
	                activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	            }catch(Exception e) {
	            	e.printStackTrace();
	            }
            }
            
            // Runs whether or not the file was saved, so the activity ends after every first-frame
            // capture.
            activity.finish();
		}
	}
}
