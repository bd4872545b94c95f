/*
 * Supplies list rows that pair an arabic text, drawn in the Amiri font from assets, with its
 * translation, both read from maps keyed by FragmentSurah's constants. Rows alternate between two
 * background colours by position, and each call refills a new or recycled row view.
 */
package app.jallefen.majmusyarif;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ShalawatAdapter extends BaseAdapter {
	/**
	 * The caller's list, kept by reference, so the row count and contents follow changes to it.
	 */
	private ArrayList<HashMap<String, String>> data;
    /**
     * Each instance keeps its own activity's inflater.
     */
    private LayoutInflater inflater=null;

    public ShalawatAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        data=d;
        inflater = (LayoutInflater)a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position itself rather than the row's map; getItemId does the same.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // Only a null convertView is inflated; a recycled view is reused and fully refilled below.
        if(convertView == null)
            vi = inflater.inflate(R.layout.shalawat_item, null);
        Typeface tf = Typeface.createFromAsset(vi.getContext().getAssets(), "fonts/Amiri.ttf");
        TextView arabic = (TextView) vi.findViewById(R.id.arabic); // arabic
        TextView translation = (TextView) vi.findViewById(R.id.translation); // translation
        
        HashMap<String, String> content = data.get(position);
        
        // Setting font arab
        arabic.setTypeface(tf);
        // Memasukan arabic
        arabic.setText(content.get(FragmentSurah.KEY_ARABIC));
        // Memasukan translet
        translation.setText(content.get(FragmentSurah.KEY_TRANSLATION));
        
        RelativeLayout rel = (RelativeLayout) vi.findViewById(R.id.rel_surah);
        // Set bg warna krem atau coklat
        if(position%2 == 1){
        	rel.setBackgroundColor(Color.parseColor("#e8ddcb"));
        }else {
        	rel.setBackgroundColor(Color.parseColor("#d1b576"));
        };
        return vi;
    }
	
}
