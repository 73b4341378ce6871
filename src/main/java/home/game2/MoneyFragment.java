/*
 * Shows three image buttons for house, transport and weapon and opens the matching activity when
 * one is tapped. The fragment itself is the click listener for all three, so onClick tells them
 * apart by view id.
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
import android.widget.ImageButton;

public class MoneyFragment extends Fragment implements View.OnClickListener{

    ImageButton ibHouse, icTransp, iWeapon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_main, container, false);
        ibHouse = (ImageButton) view.findViewById(R.id.houseicon);
        icTransp = (ImageButton) view.findViewById(R.id.transporticon);
        iWeapon = (ImageButton) view.findViewById(R.id.weaponicon);

        // Each listener goes on a button found in money_main; if an id is missing from that
        // layout, findViewById returns null here.
        iWeapon.setOnClickListener(this);
        icTransp.setOnClickListener(this);
        ibHouse.setOnClickListener(this);



        return view;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three buttons fall through without starting anything.
        switch (v.getId()) {
            case R.id.houseicon:
                Intent i = new Intent(getActivity(), Money_House_Activity.class);
                startActivity(i);
                break;
            case R.id.transporticon:
                Intent i1 = new Intent(getActivity(), Money_Transport_Activity.class);
                startActivity(i1);
                break;
            case R.id.weaponicon:
                Intent i2 = new Intent(getActivity(), Money_Weapon_Activity.class);
                startActivity(i2);
        }
    }
}
