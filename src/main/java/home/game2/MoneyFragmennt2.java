/*
 * Lists three purchase categories, house, transport and weapon, as rows with an icon and a title,
 * and starts the matching activity when a row is tapped. The fragment keeps the entries in items
 * and fills them through populateAdd on each onCreateView. The inner adapter reads from that same
 * list when drawing rows. Because the tap handler switches on position, the entry order in
 * populateAdd and the case order must stay in step.
 */
package home.game2;

import afterclick.Money_House_Activity;
import afterclick.Money_Transport_Activity;
import afterclick.Money_Weapon_Activity;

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

public class MoneyFragmennt2 extends Fragment {

    /**
     * The adapter is built over this same list object, so the entries added here are what the rows
     * show.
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
                // Rows 0, 1 and 2 open the house, transport and weapon screens; taps on any other
                // position start nothing.
                switch(position) {
                    case 0:
                        Intent i = new Intent(getActivity(), Money_House_Activity.class);
                        startActivity(i);
                        break;
                    case 1:
                        Intent i1 = new Intent(getActivity(), Money_Transport_Activity.class);
                        startActivity(i1);
                        break;
                    case 2:
                        Intent i2 = new Intent(getActivity(), Money_Weapon_Activity.class);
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
        // Adds entries only when the list is empty, so a second onCreateView for the same fragment
        // instance reuses the three existing entries.
        if (items.size() == 0) {
            items.add(new AdapterImage(
                    R.drawable.image_b_house, getResources().getString(R.string.house_tab)));
            items.add(new AdapterImage(
                    R.drawable.image_b_car, getResources().getString(R.string.transport_tab)));
            items.add(new AdapterImage(
                    R.drawable.image_b_weapon, getResources().getString(R.string.weapon_tab)));

        }
    }


    private class MyListAdapter extends ArrayAdapter<AdapterImage> {
        /**
         * Passing items to the superclass makes the row count follow the list.
         */
        public MyListAdapter() {
            super(getActivity(), R.layout.item_view_addskills, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // make sure we have a view
            View itemView = convertView;
            // Inflates a fresh row only when the list has none to recycle, passing false so the
            // ListView attaches the row itself rather than the inflater.
            if (itemView == null) {
                itemView = getActivity().getLayoutInflater().inflate(R.layout.item_view_big_image, parent, false);
            }

            // Find the item to work with
            AdapterImage currentItem = items.get(position);
            // Fill the view

            ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView1);
            imageView.setImageResource(currentItem.getIconID());


            TextView titleText = (TextView) itemView.findViewById(R.id.textView1);
            titleText.setText("" + currentItem.getCondition() );

            return itemView;
        }

    }

}
