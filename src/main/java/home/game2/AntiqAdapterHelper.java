/*
 * Builds a two-level expandable list adapter from fixed string arrays and reads labels back out of
 * it. getAdapter turns groups into one map per group, and description and represent into one child
 * list each, so group 0 shows the description entries and group 1 the representatives. Both levels
 * use the standard one-line text layouts. The text getters read the maps through adapter, so
 * getAdapter must run before any of them, since adapter stays null until then.
 */
package home.game2;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AntiqAdapterHelper {
    Context ctx;
    SimpleExpandableListAdapter adapter;
    /**
     * Map keys shared by the maps built in getAdapter and the lookups in the getters; changing one
     * side alone makes those lookups return null.
     */
    final String ATTR_GROUP_NAME = "groupName1";
    final String ATTR_CHILD_NAME = "childName";
    String[] groups = new String[] { "General information", "Representatives"};
    String[] represent = new String[] { "Thales of Miletus", "Anaximander",
            "Pythagoras", "Heraclitus", "Parmenides", "Democritus",
            "Socrates", "Plato", "Aristotle" };
    String[] description = new String[] { "Period", "Description"};

    ArrayList<Map<String, String>> groupData;

    ArrayList<Map<String, String>> childDataItem;
    ArrayList<ArrayList<Map<String, String>>> childData;
    /**
     * Scratch reference reused for each map being filled; after getAdapter it points at the last
     * child map built.
     */
    Map<String, String> m;

    AntiqAdapterHelper(Context context) {
        ctx = context;
    }

    SimpleExpandableListAdapter getAdapter() {
        groupData = new ArrayList<>();
        for (String group : groups) {
            m = new HashMap<>();
            m.put(ATTR_GROUP_NAME, group);
            groupData.add(m);
        }
        String groupFrom[] = new String[] {ATTR_GROUP_NAME};
        int groupTo[] = new int[] {android.R.id.text1};

        childData = new ArrayList<>();
        childDataItem = new ArrayList<>();

        for (String child : description) {
            m = new HashMap<>();
            m.put(ATTR_CHILD_NAME, child);
            childDataItem.add(m);
        }
        // The order of the childData.add calls must match groups: the first list added becomes the
        // children of group 0, the second those of group 1.
        childData.add(childDataItem);

        childDataItem = new ArrayList<>();
        for (String child : represent) {
            m = new HashMap<>();
            m.put(ATTR_CHILD_NAME, child);
            childDataItem.add(m);
        }
        childData.add(childDataItem);

        String childFrom[] = new String[] {ATTR_CHILD_NAME};
        int childTo[] = new int[] {android.R.id.text1};

        adapter = new SimpleExpandableListAdapter(ctx, groupData,
                android.R.layout.simple_expandable_list_item_1, groupFrom,
                groupTo, childData, android.R.layout.simple_list_item_1,
                childFrom, childTo);

        return adapter;
    }

    String getGroupText(int groupPos) {
        return ((Map<String, String>) (adapter.getGroup(groupPos)))
                .get(ATTR_GROUP_NAME);
    }

    String getChildText(int groupPos, int childPos) {
        return ((Map<String, String>) (adapter.getChild(groupPos, childPos)))
                .get(ATTR_CHILD_NAME);
    }

    String getGroupChildText(int groupPos, int childPos) {
        // Joins the two labels with a space, so (1, 2) gives "Representatives Pythagoras".
        return getGroupText(groupPos) + " " + getChildText(groupPos, childPos);
    }
}
