/*
 * Shows a list of three entries, each with an icon and a title, and opens a different activity
 * when one is tapped. onCreateView inflates the layout and fills the shared items list through
 * populateAdd. It then hands that list to the inner adapter, whose getView binds each entry to a
 * recycled or newly inflated row. The click handler picks the activity from the row position
 * alone, so it depends on the order in which populateAdd adds the entries.
 */
package home.game2;

import afterclick.BankActivity;
import afterclick.CriminalActivity;
import afterclick.JobActivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class JobFragment2 extends Fragment {

    /**
     * Kept on the fragment rather than on the view, so it survives when the view is rebuilt;
     * populateAdd therefore fills it only while it is empty.
     */
    private List<AdapterImage> items = new ArrayList<AdapterImage>();


    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_list, container,
                false);

        populateAdd();

        ArrayAdapter<AdapterImage> adapter = new MyListAdapter();
        ListView list = (ListView) rootView.findViewById(R.id.lvMainFragment);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the job entry, 1 the criminal entry and 2 the bank entry, matching
                // the add order in populateAdd; any other position does nothing.
                switch(position) {
                    case 0:
                        Intent i = new Intent(getActivity(), JobActivity.class);
                        startActivity(i);
                        break;
                    case 1:
                        Intent i1 = new Intent(getActivity(), CriminalActivity.class);
                        startActivity(i1);
                        break;
                    case 2:
                        Intent i2 = new Intent(getActivity(), BankActivity.class);
                        startActivity(i2);
                        break;
                    }

            }
        });




        return rootView;

    }

    /**
     * Fills the item list once with the icons and titles of the entries.
     */
    private void populateAdd() {
        // The size check keeps repeated onCreateView calls from appending the three entries again,
        // which would double the rows.
        if (items.size() == 0) {
            items.add(new AdapterImage(
                    R.drawable.image_job, getResources().getString(R.string.job_tab)));
            items.add(new AdapterImage(
                    R.drawable.image_crime_job, getResources().getString(R.string.criminal_job_tab)));
            items.add(new AdapterImage(
                    R.drawable.image_bank, getResources().getString(R.string.deposit_bank_tab)));

        }
    }


    private class MyListAdapter extends ArrayAdapter<AdapterImage> {
        public MyListAdapter() {
            super(getActivity(), R.layout.item_view_addskills, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // make sure we have a view
            View itemView = convertView;
            // A non-null convertView is a row the list is recycling, so only its contents are
            // refilled.
            if (itemView == null) {
                itemView = getActivity().getLayoutInflater().inflate(R.layout.item_view_big_image, parent, false);
            }

            // Find the item to work with
            AdapterImage currentItem = items.get(position);
            // Fill the view

            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView1);
            imageView.setImageResource(currentItem.getIconID());


            TextView titleText = (TextView) itemView.findViewById(R.id.textView1);
            // Concatenating with an empty string turns whatever getCondition returns into text for
            // setText.
            titleText.setText("" + currentItem.getCondition() );

            return itemView;
        }

    }

}
