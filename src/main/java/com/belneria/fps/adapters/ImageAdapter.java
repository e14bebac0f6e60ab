/*
 * Shows drawable resource ids loaded with Glide and marks one selected item with a green circle
 * background. selectedPosition is the shared state: a click changes it and redraws the item that
 * was selected before, onBindViewHolder paints each item from it, and onPosition2 lets a caller
 * preset it through the iPositionImage2 that getPostion returns. Every click is then passed to the
 * iPositionImage given to setPositionImage.
 */
package com.belneria.fps.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belneria.fps.R;
import com.belneria.fps.interfaces.iPositionImage;
import com.belneria.fps.interfaces.iPositionImage2;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> implements iPositionImage2 {

    private int[] iconList;
    private Activity activity;
    private Context mContext;
    private iPositionImage mPositionImage;
    /**
     * Index of the highlighted item; the default 0 marks the first item, and -1 marks none.
     */
    private int selectedPosition = 0;

    public ImageAdapter(Activity activity, int[] images) {
        this.activity = activity;
        this.iconList = images;
    }

    @Override
    public int getItemCount() {
        return iconList.length;
    }

    public void setPositionImage(iPositionImage mPositionImage) {
        this.mPositionImage = mPositionImage;
    }

    public iPositionImage2 getPostion() {
        return this;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        Glide.with(activity).asBitmap().load(iconList[position]).into(viewHolder.mImage);
        // The tag is reset to 1 on every bind, and the click handler reads it to decide between
        // selecting and deselecting.
        viewHolder.rlView.setTag(1);
        viewHolder.rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int backgroundTag = (int) viewHolder.rlView.getTag();
                int tempPosition = selectedPosition;
                // Example: with selectedPosition 0, a tap on item 2 (tag 1) sets selectedPosition
                // to 2, turns item 2 green with tag 2, and redraws item 0 as a plain circle. A
                // second tap on item 2 sees tempPosition equal to position and keeps it selected.
                if (backgroundTag == 1 || tempPosition == position) {
                    selectedPosition = viewHolder.getAdapterPosition();
                    viewHolder.rlView.setBackground(activity.getResources().getDrawable(R.drawable.circle_green));
                    viewHolder.rlView.setTag(2);
                } else {
                    selectedPosition = -1;
                    viewHolder.rlView.setBackground(activity.getResources().getDrawable(R.drawable.circle));
                    viewHolder.rlView.setTag(1);
                }
                // -1 means nothing was selected, so there is no earlier item to redraw.
                if (tempPosition != -1) {
                    notifyItemChanged(tempPosition);
                }
                // setPositionImage must have been called before any click, since mPositionImage is
                // used here without a check.
                mPositionImage.onPosition(position);
            }
        });

        // The background is chosen from selectedPosition on every bind, so recycled views do not
        // keep an old highlight.
        if (selectedPosition == position) {
            viewHolder.rlView.setBackground(activity.getResources().getDrawable(R.drawable.circle_green));
        } else {
            viewHolder.rlView.setBackground(activity.getResources().getDrawable(R.drawable.circle));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_image, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onPosition2(int position) {
        // Only stores the index; the caller must refresh the list for the highlight to move.
        selectedPosition = position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImage;
        private RelativeLayout rlView;

        ViewHolder(View view) {
            super(view);
            mImage = view.findViewById(R.id.imgImage);
            rlView = view.findViewById(R.id.rlView);

        }
    }
}
