/*
 * Shows one text's verses. The asset path and the title arrive as fragment arguments, and the XML
 * at that path is parsed into one map per ayat element holding its number, arabic and translation
 * texts. The maps are shown under a header row through whatever createAdapter returns. While this
 * fragment is shown the drawer indicator is off, and the action bar home button pops the fragment
 * off the back stack. The KEY_ constants here are also the keys the row adapters read.
 */
package app.jallefen.majmusyarif;

import android.app.Fragment;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FragmentSurah extends Fragment {

	/**
	 * Public so the row adapters read the same map keys the parser writes.
	 */
	public static final String KEY_ARABIC = "arabic";
	public static final String KEY_NUMBER = "number";
	public static final String KEY_TRANSLATION = "translation";
	
	static final String KEY_AYAT = "ayat"; // parent node
	/**
	 * Asset path taken from the "fileName" argument; it stays null when that argument is absent.
	 */
	String filepath;
	
    NodeList ayatNum;
    NodeList arabic;
    NodeList translation;
    
    SuratAdapter adapter;
    
    String ayatNumName, arabicName, translationName;

    ArrayList<HashMap<String, String>> contentsList = new ArrayList<HashMap<String, String>>();
    ListView list;
	
	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
		      Bundle savedInstanceState) {
		((ContentActivity)getActivity()).mDrawerToggle.setDrawerIndicatorEnabled(false);
		// The host must be a ContentActivity. Its drawer toggle is turned off so the home button
		// acts as Up, and setHasOptionsMenu routes that button to onOptionsItemSelected.
		setHasOptionsMenu(true);
		  
		View rootView = inflater.inflate(R.layout.fragment_surah, container, false);
		return rootView;
	}
	
	@Override  
    public void onActivityCreated(Bundle savedInstanceState) {  
        super.onActivityCreated(savedInstanceState);  
        
        Bundle args = getArguments();  
        if (args != null && args.containsKey("fileName")) {  
        	filepath = args.getString("fileName");  
        }	
        // The title is set whenever arguments exist, so a missing surahName yields a null title.
        if (args != null) {
        	getActivity().getActionBar().setTitle(args.getString("surahName"));
        }
        
        // Clears rows left from an earlier run on this instance, such as a return from the back
        // stack.
        contentsList.clear();

        Context mContext = getActivity();

        try {
            // MENGAMBIL DATA DARI XML
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();

            // MENGAMBIL FILE XML
            AssetManager assetManager = mContext.getAssets(); //Initialize the AssetManager
            InputStream inputStream = assetManager.open(filepath); //open the stream for the file you want
            Document doc;
            try {
                doc = db.parse(inputStream);
            } finally {
                inputStream.close();
            }
            // Merges split text nodes so item(0) below returns a tag's whole text.
            doc.getDocumentElement().normalize();

            // MENGAMBIL NODE
            NodeList nl = doc.getElementsByTagName(KEY_AYAT);
            
            for (int i = 0; i < nl.getLength(); i++) {
                // Membuat Hashmap
                Node node = nl.item(i);                 
                Element element = (Element) node;
                HashMap<String, String> map = new HashMap<String, String>();
                
                // Mengambil Nomor dari XML
                ayatNum = element.getElementsByTagName(KEY_NUMBER);
                // Only the first number tag and its first child count: <number>7</number> gives
                // "7". A missing or empty tag throws, and the catch ends parsing.
                Element line = (Element) ayatNum.item(0);
                ayatNum = line.getChildNodes();
                ayatNumName = ayatNum.item(0).getNodeValue();
                
                // Mengambil Arabic XML
                arabic = element.getElementsByTagName(KEY_ARABIC);
                Element lineArabic = (Element) arabic.item(0);
                arabic = lineArabic.getChildNodes();
                arabicName = arabic.item(0).getNodeValue();
                
                // Mengambil Translation dari XML
                translation = element.getElementsByTagName(KEY_TRANSLATION);
                Element lineTranslation = (Element) translation.item(0);
                translation = lineTranslation.getChildNodes();
                translationName = translation.item(0).getNodeValue();
                
                
                map.put(KEY_NUMBER, ayatNumName);
                map.put(KEY_ARABIC, arabicName);
                map.put(KEY_TRANSLATION, translationName);
                
                contentsList.add(map);
            }
            // Searched in the whole activity view tree, not only in this fragment's view.
            list=(ListView) getActivity().findViewById(R.id.listAyat);
            
             // Menambahkan header pada list view
             LayoutInflater inflater = getActivity().getLayoutInflater();
             View header = inflater.inflate(R.layout.header, null);

            // The header is added before setAdapter, the order older ListView versions require. It
            // sits above row 0 without shifting the positions the adapter sees.
            list.addHeaderView(header);
            
            list.setAdapter(createAdapter());
        } catch (Exception e) {
            Log.d("Error: ", ""+e);
        }
       
    }

	/**
	 * The rows' adapter, which FragmentShalawat replaces.
	 */
	BaseAdapter createAdapter() {
		// Also stored in the field. The adapter keeps contentsList itself, so it shows the rows
		// parsed above.
		adapter=new SuratAdapter(getActivity(), contentsList);
		return adapter;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean handled = false;
	    switch(item.getItemId()) {
	        case android.R.id.home:
	        	// Home pops this fragment, going back to the list that pushed it, and turns off
	        	// the up arrow; any other item gets the default handling.
	        	getFragmentManager().popBackStack();
	            getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);
	            handled = true;
	            break;
	        default:
	            handled = super.onOptionsItemSelected(item);
	    }
	    return handled;
	}
	
}
