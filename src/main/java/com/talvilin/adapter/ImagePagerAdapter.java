package com.talvilin.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talvilin.R;
import com.view.imageshow.ImageShowViewPager;
import com.view.imageshow.TouchImageView;

import java.util.ArrayList;

public class ImagePagerAdapter  extends PagerAdapter {  
	Context context;
    LayoutInflater inflater = null;

    ArrayList<String> imgsUrl;
    /**
     * Built once in the constructor and passed to every loadImage call, including those from
     * retry.
     */
    DisplayImageOptions options;
    public ImagePagerAdapter(Context context,ArrayList<String> imgsUrl) {  
        this.context = context;  
        this.imgsUrl = imgsUrl;  
        this.inflater = LayoutInflater.from(context);
        
        // One placeholder covers an empty URI, a failure and a load in progress; images are cached
        // in memory and on disk, left unscaled, and start after 100 ms.
        options = new DisplayImageOptions.Builder()
			 .showImageForEmptyUri(R.drawable.xiaotuzi)
			 .showImageOnFail(R.drawable.xiaotuzi)
			 .showImageOnLoading(R.drawable.xiaotuzi)
			 .cacheInMemory(true)  
			 .cacheOnDisc(true)
			 .imageScaleType(ImageScaleType.NONE)
			 .delayBeforeLoading(100)  
			 .build(); 
    }  
    
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
	    super.setPrimaryItem(container, position, object);
	    
	    // The container is cast to ImageShowViewPager, so this adapter needs that pager. It stores
	    // the current page's image in mCurrentView.
	    final ImageShowViewPager pager = (ImageShowViewPager)container;
	    View view = (View) object;
	    pager.mCurrentView = (TouchImageView) view.findViewById(R.id.full_image);
    }

    @Override
    public int getCount() {  
        // A null list gives zero pages.
        return imgsUrl == null ? 0 : imgsUrl.size();
    }

    @Override  
    public boolean isViewFromObject(View arg0, Object arg1) {  
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return (arg0 == arg1);  
    }  
  
    @Override  
    public int getItemPosition(Object object) {  
        // The default answer is POSITION_UNCHANGED, so notifyDataSetChanged leaves pages already
        // built in place.
        return super.getItemPosition(object);  
    }  
    /**
     * These hold the views of the page instantiated last. The load callbacks look views up by tag
     * instead.
     */
    TouchImageView full_image = null;
    TextView progress_text = null;
    ProgressBar progress = null;
    TextView retry = null;
    @Override  
    public Object instantiateItem(ViewGroup container, final int position) { 
        // Inflated with no parent; the page is added to the pager just before it is returned.
        View view  = LayoutInflater.from(context).inflate(R.layout.imageshow_item, null); 
        
        full_image = (TouchImageView) view.findViewById(R.id.full_image);
        // The tag carries the position, e.g. "3-full_image". Callbacks cut the text after the last
        // '-' to get "3" back and use it to build the sibling tags.
        full_image.setTag(position+"-full_image");
        
        progress_text = (TextView) view.findViewById(R.id.progress_text);
        progress_text.setTag(position+"-progress_text");
        
        progress = (ProgressBar) view.findViewById(R.id.progress);
        progress.setTag(position+"-progress");
        
		retry = (TextView) view.findViewById(R.id.retry);
		retry.setTag( position+"-retry" );
		// A tap reloads the image of the page that holds this retry view.
		retry.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击重新加载图片
				String viewTag = (String) v.getTag();
				// For the tag "3-retry" this gives "3". That string indexes imgsUrl and also
				// builds "3-full_image" to find the image.
				String indexString = viewTag.substring( 0,viewTag.lastIndexOf( "-" ) ); 
				
				int position = Integer.valueOf( indexString );
				View parentView = (View)v.getParent(); 
				// Searching from the retry view's parent keeps the lookup inside this page.
				TouchImageView sub_image = (TouchImageView) parentView.findViewWithTag( indexString+"-full_image" );
				loadImage(imgsUrl.get(position),sub_image,options);
			}
		});
        
        
        // Page numbers count from 1, so position 0 shows "1".
        progress_text.setText( position+1+"");
        // imgsUrl must hold an entry at this position. The image view is passed so the callbacks
        // can reach its page through its tag and parent.
        loadImage(imgsUrl.get(position),full_image,options);
        ((ViewPager)container).addView(view);  
        return view;
    }  

    public void loadImage(String uri,ImageView imageView,DisplayImageOptions option){
		
		if(!uri.contains( "images" )){
			uri= "file://"+uri;//本地图片地址
		}
		
        ImageLoader.getInstance().displayImage(
        		uri,
        		imageView, 
        		option, 
        		new ImageLoadingListener() {
                   @Override
                   public void onLoadingStarted(String imageUri, View view) {
                	   // Each callback repeats the tag lookup because its view argument is the
                	   // only link back to its page.
                	   String viewTag = (String) view.getTag();
                	   String indexString = viewTag.substring( 0,viewTag.lastIndexOf( "-" ) ); 
                	   View parentView = (View)view.getParent(); 
                	   
                	   TextView sub_text = (TextView) parentView.findViewWithTag( indexString+"-progress_text" );
                	   ProgressBar sub_progress = (ProgressBar) parentView.findViewWithTag( indexString+"-progress" );
                	   TextView sub_retry = (TextView) parentView.findViewWithTag( indexString+"-retry" );
                		
                	   // While loading, the progress bar and number show, and the image and retry
                	   // hide.
                	   sub_progress.setVisibility( View.VISIBLE );
                	   sub_text.setVisibility( View.VISIBLE );
                	   view.setVisibility( View.GONE );
                	   sub_retry.setVisibility(View.GONE );
                   }


                   @Override
                   public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                	   String viewTag = (String) view.getTag();
                	   String indexString = viewTag.substring( 0,viewTag.lastIndexOf( "-" ) ); 
                	   View parentView = (View)view.getParent(); 

                	   TextView sub_text = (TextView) parentView.findViewWithTag( indexString+"-progress_text" );
                	   ProgressBar sub_progress = (ProgressBar) parentView.findViewWithTag( indexString+"-progress" );
                	   TextView sub_retry = (TextView) parentView.findViewWithTag( indexString+"-retry" );
                	   
                	   // After a failure only retry stays visible, so tapping it runs loadImage
                	   // again for this page.
                	   sub_progress.setVisibility( View.GONE );
                	   sub_text.setVisibility( View.GONE );
                	   view.setVisibility( View.GONE );
                	   sub_retry.setVisibility(View.VISIBLE );
                   }

                   @Override
                   public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {

                	   String viewTag = (String) view.getTag();
                	   String indexString = viewTag.substring( 0,viewTag.lastIndexOf( "-" ) ); 
                	   View parentView = (View)view.getParent(); 

                	   TextView sub_text = (TextView) parentView.findViewWithTag( indexString+"-progress_text" );
                	   ProgressBar sub_progress = (ProgressBar) parentView.findViewWithTag( indexString+"-progress" );
                	   TextView sub_retry = (TextView) parentView.findViewWithTag( indexString+"-retry" );
                	   
                	   // After success only the image stays visible.
                	   sub_progress.setVisibility( View.GONE );
                	   sub_text.setVisibility( View.GONE );
                	   view.setVisibility( View.VISIBLE );
                	   sub_retry.setVisibility(View.GONE );
                   }

                   @Override
                   public void onLoadingCancelled(String imageUri, View view) {
                	   // A cancelled page shows retry, as a failed one does; a view already
                	   // collected (null) has no page left to show it on.
                	   if(view != null)
                		   onLoadingFailed(imageUri, view, null);
                   }
               });      
	}
    
    /**
     * The page view is removed from the pager; instantiateItem builds a fresh page when this
     * position is needed again.
     */
    @Override  
    public void destroyItem(ViewGroup container, int position, Object object) {  
        ((ViewPager) container).removeView((View) object);   
    }  


}
