/*
 * Holds one list row's icon, name and selected-mark views, so recycled rows skip repeated
 * findViewById lookups.
 */
package com.teltenor.smartcontrol.app;

import android.widget.ImageView;
import android.widget.TextView;

final class RealTimeDataViewHolder {
    
    ImageView icon;
    TextView name;
    ImageView selectedMark;
    
    RealTimeDataViewHolder() {
    }
}
