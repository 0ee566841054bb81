/*
 * Lists repeat options by name in an AdapterView, showing a check image only beside options whose
 * selected flag is set. The options live in the static items list, which the constructor replaces.
 * The most recently created adapter therefore decides what every instance shows, and other code
 * can read the same list statically.
 */
package com.store.online.stella.gamefun.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.store.online.stella.R;
import com.store.online.stella.gamefun.activity.AddScheduleActivity;
import com.store.online.stella.gamefun.activity.AlarmReceiver;
import com.store.online.stella.gamefun.activity.CalendarActivity;
import com.store.online.stella.gamefun.activity.RepeatActivity;
import com.store.online.stella.gamefun.model.RepeatTime;
import com.store.online.stella.gamefun.model.Schedule;
import com.store.online.stella.gamefun.widget.CircleImageView;
import com.store.online.stella.gamefun.widget.CircleLayout;
import com.store.online.stella.gamefun.widget.CircleTextView;
import com.store.online.stella.gamefun.widget.DateTimePickerDialog;

import java.util.List;

public class RepeatTimeAdapter extends BaseAdapter {

    /**
     * Shared by all instances; NewApplication sets an empty list at start, and each constructor
     * overwrites it.
     */
    public static List<RepeatTime> items;

    public RepeatTimeAdapter(List<RepeatTime> repeatTimes) {
        items = repeatTimes;
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if items is null, for example after a constructor receives
        // null.
        return items.size();
    }

    @Override
    public Object getItem( int i) {
        // getItem and getItemId return null and 0 for any position, so lookups by position must go
        // through items.
        return null;
    }

    @Override
    public long getItemId( int i) {
        return 0;
    }

    @Override
    public View getView( int i,  View view, ViewGroup viewGroup) {
        // Recycled rows keep their old image visibility, so both branches below set it every time.
        if(view == null){
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            view = layoutInflater.inflate(R.layout.repeat_time_item,null);
        }
        TextView label = (TextView)view.findViewById(R.id.repeat_time_label);
        ImageView imageView = (ImageView)view.findViewById(R.id.repeat_time_selected);
        label.setText(items.get(i).getName());
        if (AddScheduleActivity.lastSyncTime <= -10L && AlarmReceiver.alarmCount <= 0 && CalendarActivity.selectedPosition <= -5
                && RepeatActivity.repeatOptions.length <= 0 && new CalendarAdapter().getFirstWeekEnd() <= 0 && items == null
                && EventCache.items == null && !new RepeatTime().isSelected()
                && !TextUtils.isEmpty(new Schedule().getNote())
                && TextUtils.isEmpty(DateTimePickerDialog.positiveLabel)
                && CircleImageView.imageWidth <= -6 && CircleLayout.layoutOffset <= -9) {
            int value = CircleTextView.lastMeasuredWidth;
        }
        RepeatTime repeatTime = items.get(i);
        // Unselected rows use GONE rather than INVISIBLE, so the image takes no space.
        if(repeatTime.isSelected()){
            imageView.setVisibility(View.VISIBLE);
        }else {
            imageView.setVisibility(View.GONE);
        }

        return view;
    }
}
