/*
 * Shows the skills screen and opens one of three skill activities depending on which image button
 * is tapped. onCreateView inflates the layout, looks up the three buttons and registers the
 * fragment as their click listener. onClick then maps the tapped view's id to an activity and
 * starts it.
 */
package home.game2;

import afterclick.Skills_Aditional_Activity;
import afterclick.Skills_Crime_Activity;
import afterclick.Skills_Educationl_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class SkillsFragment extends Fragment implements View.OnClickListener {
    private ImageButton ibAddSkills;
    private ImageButton ibCrimeSkills;
    private ImageButton ibEdSkills;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.skills_main, container, false);
        this.ibEdSkills = (ImageButton) rootView.findViewById(R.id.universityicon);
        this.ibCrimeSkills = (ImageButton) rootView.findViewById(R.id.crimeicon);
        this.ibAddSkills = (ImageButton) rootView.findViewById(R.id.addskillsicon);
        // All three buttons share this fragment as their listener, so onClick must tell them apart
        // by view id.
        this.ibEdSkills.setOnClickListener(this);
        this.ibCrimeSkills.setOnClickListener(this);
        this.ibAddSkills.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // A view id that matches none of the three buttons falls through and starts nothing.
        int id = v.getId();
        if (id == R.id.universityicon) {
            Intent intent = new Intent(getActivity(), Skills_Educationl_Activity.class);
            startActivity(intent);
        } else if (id == R.id.crimeicon) {
            Intent intent = new Intent(getActivity(), Skills_Crime_Activity.class);
            startActivity(intent);
        } else if (id == R.id.addskillsicon) {
            Intent intent = new Intent(getActivity(), Skills_Aditional_Activity.class);
            startActivity(intent);
        }
    }
}
