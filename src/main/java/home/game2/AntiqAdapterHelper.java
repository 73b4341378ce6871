package home.game2;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds an expandable list with two groups. The first group's children are the entries of
 * description and the second group's are the names in represent.
 */
public class AntiqAdapterHelper {
    Context ctx;
    SimpleExpandableListAdapter adapter;
    final String ATTR_GROUP_NAME = "groupName1";
    final String ATTR_PHONE_NAME = "phoneName";
    String[] groups = new String[] { "General information", "Representatives"};
    String[] represent = new String[] { "Thales of Miletus", "Anaximander",
            "Pythagoras", "Heraclitus", "Parmenides", "Democritus",
            "Socrates", "Plato", "Aristotle" };
    String[] description = new String[] { "Period", "Description"};

    ArrayList<Map<String, String>> groupData2;

    ArrayList<Map<String, String>> childDataItem2;
    ArrayList<ArrayList<Map<String, String>>> childData2;
    Map<String, String> m2;

    AntiqAdapterHelper(Context context) {
        ctx = context;
    }

    SimpleExpandableListAdapter getAdapter() {
        // Every call rebuilds all lists and replaces adapter, so the getters read the data from
        // the latest call.
        groupData2 = new ArrayList<>();
        for (String group : groups) {
            m2 = new HashMap<>();
            m2.put(ATTR_GROUP_NAME, group);
            groupData2.add(m2);
        }
        // From and to arrays pair by index: the value under ATTR_GROUP_NAME is shown in text1 of
        // each group row.
        String groupFrom1[] = new String[] {ATTR_GROUP_NAME};
        int groupTo1[] = new int[] {android.R.id.text1};

        childData2 = new ArrayList<>();
        childDataItem2 = new ArrayList<>();

        for (String phone : description) {
            m2 = new HashMap<>();
            m2.put(ATTR_PHONE_NAME, phone);
            childDataItem2.add(m2);
        }
        // Child lists are added in the order of groups: this one sits under "General information",
        // the next under "Representatives".
        childData2.add(childDataItem2);

        childDataItem2 = new ArrayList<>();
        for (String phone : represent) {
            m2 = new HashMap<>();
            m2.put(ATTR_PHONE_NAME, phone);
            childDataItem2.add(m2);
        }
        childData2.add(childDataItem2);

        String childFrom1[] = new String[] {ATTR_PHONE_NAME};
        int childTo1[] = new int[] {android.R.id.text1};

        adapter = new SimpleExpandableListAdapter(ctx, groupData2,
                android.R.layout.simple_expandable_list_item_1, groupFrom1,
                groupTo1, childData2, android.R.layout.simple_list_item_1,
                childFrom1, childTo1);

        return adapter;
    }

    String getGroupText(int groupPos) {
        // Valid only after getAdapter has run. Before that adapter is null and this throws
        // NullPointerException.
        return ((Map<String, String>) (adapter.getGroup(groupPos)))
                .get(ATTR_GROUP_NAME);
    }

    String getChildText(int groupPos, int childPos) {
        return ((Map<String, String>) (adapter.getChild(groupPos, childPos)))
                .get(ATTR_PHONE_NAME);
    }

    String getGroupChildText(int groupPos, int childPos) {
        return getGroupText(groupPos) + " " + getChildText(groupPos, childPos);
    }
}
