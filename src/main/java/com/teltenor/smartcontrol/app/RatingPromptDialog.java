package com.teltenor.smartcontrol.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.teltenor.util.NoOpTracker;

public class RatingPromptDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView cancelButton;
    private TextView okButton;

    public RatingPromptDialog(Context context) {
        super(context, R.style.DialogLocate);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A BitmapDrawable with no bitmap draws nothing, so only the layout's own drawing appears.
        getWindow().setBackgroundDrawable(new BitmapDrawable());

        setContentView(R.layout.rating_prompt_dialog);

        cancelButton = (TextView) findViewById(R.id.rating_prompt_cancel);
        cancelButton.setOnClickListener(this);

        okButton = (TextView) findViewById(R.id.rating_prompt_ok);
        okButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            dismiss();
            NoOpTracker.logEventWithValue(context, "cp_rating_prompt_dialog", "Cancel");
        } else if (v == okButton) {
            Uri uri = Uri.parse("market://details?id=" + context.getResources().getString(R.string.package_name));
            Intent i = new Intent(Intent.ACTION_VIEW, uri);  
            // FLAG_ACTIVITY_NEW_TASK lets the launch work even when context is not an Activity.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
            context.startActivity(i);
            
            dismiss();
            // Only the OK path clears the flag, so after Cancel the prompt can still be shown
            // again.
            AppPreferences.setShowRatingPromptDialog(context, false);
            NoOpTracker.logEventWithValue(context, "cp_rating_prompt_dialog", "OK");
        }
    }

}
