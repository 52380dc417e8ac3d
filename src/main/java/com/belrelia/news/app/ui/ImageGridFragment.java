/*
 * Fills a grid with one text cell per ImagesAndUrls.imageIds entry, and on a tap starts
 * NewsHomePageActivity with the tapped position. The adapter reads both catalog structures through
 * that same position: imageIds gives the logo drawable and the item id, and newsDetails, keyed by
 * that drawable id, gives the News whose name labels the cell.
 */
package com.belrelia.news.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.belrelia.news.app.R;
import com.belrelia.news.app.provider.ImagesAndUrls;
import com.belrelia.news.app.provider.News;

/**
 * The grid of news sources, one cell per ImagesAndUrls.imageIds entry: its logo over its name.
 * Tapping a source opens its home page.
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.image_grid_fragment, container, false);
		final GridView gridView = (GridView) view.findViewById(R.id.gridView);
		gridView.setAdapter(new SourceAdapter());
		gridView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final Intent i = new Intent(getActivity(), NewsHomePageActivity.class);
		// The extra is the grid position, not the drawable id, so the receiving screen has to
		// index imageIds in the same order.
		i.putExtra("extra_image", position);
		startActivity(i);
	}

	private class SourceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return ImagesAndUrls.imageIds.length;
		}

		@Override
		public News getItem(int position) {
			return ImagesAndUrls.newsDetails.get(ImagesAndUrls.imageIds[position]);
		}

		@Override
		public long getItemId(int position) {
			return ImagesAndUrls.imageIds[position];
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled cell keeps its centring and padding, so only new cells get them, while
			// the text and the top logo are set again on every call.
			TextView cell = (TextView) convertView;
			if (cell == null) {
				cell = new TextView(getActivity());
				cell.setGravity(Gravity.CENTER);
				cell.setPadding(8, 8, 8, 8);
			}
			cell.setText(getItem(position).getName());
			cell.setCompoundDrawablesWithIntrinsicBounds(0, ImagesAndUrls.imageIds[position], 0, 0);
			return cell;
		}
	}
}
