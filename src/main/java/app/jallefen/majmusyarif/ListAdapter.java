/*
 * Binds each map in the given list to a list_item row, filling content_id and content_surah from
 * the KEY_ID and KEY_SURAH entries that FragmentContents defines.
 */
package app.jallefen.majmusyarif;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Contents rows show an entry's id and its title.
 */
public class ListAdapter extends BaseAdapter {
	private ArrayList<HashMap<String, String>> data;
    private LayoutInflater inflater;

    public ListAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        // The caller's list is kept by reference, so getCount and getView always read its current
        // contents.
        data=d;
        inflater = (LayoutInflater)a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position rather than the map, so callers needing the entry must read their own
     * list.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row is reused as is; both text fields are set on every call, so no earlier
        // entry's text remains.
        if(convertView == null)
            vi = inflater.inflate(R.layout.list_item, null);
        TextView id = (TextView) vi.findViewById(R.id.content_id); // id
        TextView surah = (TextView) vi.findViewById(R.id.content_surah); // judul

        HashMap<String, String> content = data.get(position);
        id.setText(content.get(FragmentContents.KEY_ID));
        surah.setText(content.get(FragmentContents.KEY_SURAH));
        return vi;
    }

}
