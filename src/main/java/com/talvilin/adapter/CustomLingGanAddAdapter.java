/*
 * Grid adapter for picked local image paths that always adds one trailing add-picture cell after
 * the images. Each image cell shows its file through the shared ImageLoader and has a delete icon
 * whose click posts the cell's position to the handler given to the constructor, leaving removal
 * from the list to the handler's owner. Cell size is fixed at construction from the screen width.
 */
package com.talvilin.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.talvilin.MyApplication;
import com.talvilin.R;
import com.widget.MyGridView;

import java.util.List;

import photopicker.utils.OtherUtils;

/**
 * 定制灵感界面的添加图片的适配器
 */
public class CustomLingGanAddAdapter extends BaseAdapter {

    private int mColumnWidth = 0;
    LayoutInflater inflater = null;
    private List<String> pathList;
    DisplayImageOptions options;

    private Handler handler = null;

    public CustomLingGanAddAdapter(List<String> listUrls, Handler handler) {
        int screenWidth = OtherUtils
                .getWidthInPx(MyApplication.getMyApplication().getApplicationContext());
        // Four square columns share the screen width less 5dp; e.g. a 1080px screen where 5dp is
        // 15px gives (1080-15)/4 = 266px, integer division dropping the remainder.
        this.mColumnWidth = (screenWidth - OtherUtils.dip2px(
                MyApplication.getMyApplication().getApplicationContext(), 5.0F)) / 4;
        inflater = LayoutInflater.from(MyApplication.getMyApplication().getApplicationContext());
        pathList = listUrls;
        this.handler = handler;

        // Same placeholder for empty, failed and loading images, with memory and disk caching,
        // RGB_565 bitmaps and a 100ms delay before each load.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.xiaotuzi)
                .showImageOnFail(R.drawable.xiaotuzi)
                .showImageOnLoading(R.drawable.xiaotuzi)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(100)
                .build();
    }

    public int getCount() {
        // One extra cell beyond the paths, so an empty or null list still shows the add cell.
        return (pathList != null ? pathList.size() : 0) + 1;
    }

    @Override
    public String getItem(int position) {
        return pathList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must do so for the grid to redraw.
     */
    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;

        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.gridview_customlinggangadd_item_image, null);
            mHolder.image = (ImageView) convertView
                    .findViewById(R.id.imageView);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mColumnWidth, mColumnWidth);
            mHolder.image.setLayoutParams(params);
            mHolder.del_image = (ImageView) convertView.findViewById(R.id.delect);
            mHolder.del_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag set on each bind, so a recycled view reports
                    // its current cell; the handler receives it as what 1 with the position in
                    // obj.
                    int delectPos = (Integer) v.getTag();

                    Message msg = handler.obtainMessage(1);
                    msg.obj = delectPos;
                    msg.sendToTarget();
                }
            });
            convertView.setTag(mHolder);
        } else {
            // While MyGridView is measuring, a recycled view is returned unbound, skipping image
            // loads during measure passes.
            if (parent instanceof MyGridView && ((MyGridView)parent).isOnMeasure) {
                return convertView;
            }
            mHolder = (ViewHolder) convertView.getTag();
        }

        mHolder.del_image.setTag(position);
        mHolder.position = position;

        // Positions past the last path are the add cell: fixed image, no delete icon, null url.
        if (pathList != null && position < pathList.size()) {
            mHolder.url = pathList.get(position);
            ImageAware imageAware = new ImageViewAware(mHolder.image, false);
            // Paths are local files, so they are turned into file URIs for ImageLoader.
            ImageLoader.getInstance().displayImage("file://" + mHolder.url, imageAware, options);
            mHolder.del_image.setVisibility(View.VISIBLE);
        } else {
            mHolder.url = null;
            mHolder.image.setImageResource(R.drawable.add_picture);
            mHolder.del_image.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class ViewHolder {
        public ImageView image;
        public ImageView del_image;
        public int position;
        public String url;
    }


}
