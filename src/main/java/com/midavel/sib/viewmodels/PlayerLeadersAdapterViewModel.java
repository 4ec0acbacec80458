/*
 * Writes a row's values into the FontTextView children of its data container, in order, hiding any
 * child that has no value.
 */
package com.midavel.sib.viewmodels;

import android.view.View;
import android.view.ViewGroup;

import com.midavel.sib.R;
import com.midavel.sib.views.FontTextView;

public final class PlayerLeadersAdapterViewModel {
    public void setData(View itemView,Object[] data) {
        ViewGroup dataContainer = (ViewGroup) itemView.findViewById(R.id.data_container);
        // The loop runs over the children, not the data: extra children are hidden and extra
        // values ignored. For example, 5 children and 3 values hide children 3 and 4.
        for(int i=0;i<dataContainer.getChildCount();i++){
            if(i>=data.length){
                dataContainer.getChildAt(i).setVisibility(View.GONE);
            }else{
                if(dataContainer.getChildAt(i) instanceof FontTextView){
                    FontTextView textView = (FontTextView) dataContainer.getChildAt(i);
                    // Visibility is reset because the same view may have been hidden by an earlier
                    // call with fewer values.
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(String.valueOf(data[i]));
                }
            }
        }

    }
}
