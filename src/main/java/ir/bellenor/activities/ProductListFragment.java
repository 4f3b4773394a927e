package ir.bellenor.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import ir.R;

public class ProductListFragment extends Fragment {

	/**
	 * Restored from the saved state in onCreate, so the list survives the fragment being
	 * recreated.
	 */
	private String content = "???";

	public static ProductListFragment newInstance( String content )
	{
		ProductListFragment pf = new ProductListFragment();
		pf.content = content;
		return pf;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The key must match the one written in onSaveInstanceState.
		if ((savedInstanceState != null) && savedInstanceState.containsKey("TestFragment:Content"))
			content = savedInstanceState.getString("TestFragment:Content");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View result = inflater.inflate(R.layout.products_fragment, container, false);

		ListView theListView = (ListView) result.findViewById(R.id.MyListView);

		final ProductAdapter adapter = new ProductAdapter(getActivity());
		theListView.setAdapter( adapter );
		
		// Content holds groups of three lines: name, link, image URL
		String [] items = content.split("\n");

		for(int i = 0 ; i < items.length ; i++ )
		{
			if( items[i].trim().equals("") ) continue ;
			// Only indices 0, 3, 6 start an entry; an incomplete last entry and an entry whose link
			// equals this app's own package name are skipped. For example, a blank line at index 3
			// skips that entry's name, and its link and image lines then fail the modulo test.
			if( (i % 3 != 0) || i + 2 >= items.length || items[i+1].trim().equals(getActivity().getPackageName() ))
				continue ;
			
			String name = items[i].trim();
			String link = items[i+1].trim();
			String imgUrl = items[i+2].trim();
			
			// The index i, not a running count, becomes the item's position, so the values go 0,
			// 3, 6.
			adapter.add( new ProductItem(i , name , link , imgUrl ) );
		}

		return result;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("TestFragment:Content", content);
	}
}
