/*
 * Shows a list of image URLs full screen in a ViewPager, starting at a chosen page and labelling
 * the current page as "n/total". start puts the URLs and the start index into the intent. onCreate
 * reads them, builds one TouchImageView per URL up front, and loads each one through ImageLoader
 * with a listener object built with this activity. ImagePagerAdapter hands out those same prebuilt
 * views, adding them to the pager and removing them from it, while onPageSelected keeps the label
 * in step.
 */
package com.galmetra.apartsman.biz.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmetra.apartsman.R;
import com.galmetra.apartsman.base.BaseActivity;
import com.galmetra.apartsman.widget.TouchImageView;

import java.util.ArrayList;

public class ImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private Button returnButton;
	private TextView pageText;
	private ViewPager pager;

	/* page data */
	private ArrayList<String> imageUrls;
	private ArrayList<TouchImageView> imageViews;
	private int position;

	public static void start(Context context, ArrayList<String> imgUrls,
			int page) {
		Intent intent = new Intent(context, ImageActivity.class);
		intent.putExtra("images", imgUrls);
		intent.putExtra("position", page);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_image);

		returnButton = (Button) findViewById(R.id.btn_return);
		pageText = (TextView) findViewById(R.id.tv_page);
		pager = (ViewPager) findViewById(R.id.vp_image);

		imageUrls = getIntent().getStringArrayListExtra("images");
		// A missing position defaults to the first page.
		position = getIntent().getIntExtra("position", 0);

		initImageViews();

		returnButton.setOnClickListener(new PublishMenuRunnable(this));
		// The label is one-based, so position 0 of three images shows "1/3".
		pageText.setText((position + 1) + "/" + imageUrls.size());

		// The adapter is set before setCurrentItem, so the pager has pages to jump to.
		pager.setAdapter(new ImagePagerAdapter());
		pager.setOnPageChangeListener(this);
		pager.setCurrentItem(position);

	}

	private void initImageViews() {
		imageViews = new ArrayList<>();
		// A null URL list leaves imageViews empty, and the adapter then reports zero pages.
		if (imageUrls != null) {
			for (int i = 0; i < imageUrls.size(); i++) {
				final TouchImageView imageView = new TouchImageView(this);
				ImageLoader.getInstance().displayImage(imageUrls.get(i),
						imageView, new ExitConfirmListener(this));
				imageViews.add(imageView);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// do nothing
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// do nothing
	}

	@Override
	public void onPageSelected(int arg0) {
		// Keeps the label in step, so selecting index 2 shows "3/" followed by the total.
		pageText.setText((arg0 + 1) + "/" + imageUrls.size());
	}

	class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imageUrls == null ? 0 : imageUrls.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// The identity check works because instantiateItem returns the view itself as the page
			// key.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the prebuilt view without discarding it, so the same view is added again
			// when that page comes back.
			container.removeView(imageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(imageViews.get(position));
			return imageViews.get(position);
		}

	}
}
