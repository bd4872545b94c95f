/*
 * Builds an index screen from the bundled asset contents.xml. Each pertama element is parsed into
 * a map of its id, surah and file texts, and the maps are shown through a ListAdapter in the list
 * view. Tapping a row opens a FragmentSurah in frame_container with that row's file and surah
 * texts as arguments, and the change is pushed on the back stack. The rows live in a field that
 * both the parse and the click handler use, so the click handler reads what the last parse
 * produced.
 */
package app.jallefen.majmusyarif;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class FragmentContents extends Fragment {

	/**
	 * Tag of each entry element. Every element with this tag anywhere in the document becomes one
	 * row, in document order.
	 */
	static final String KEY_ITEM = "pertama"; // parent node
    public static final String KEY_ID = "id";
    public static final String KEY_SURAH = "surah";
    public static final String KEY_FILE = "file";
    
    /**
     * Scratch holders reused for each entry: first the matching tag elements, then the first one's
     * child nodes. After the loop they hold the last entry's values.
     */
    NodeList id;
    NodeList surah;
    NodeList file;
    
    ListAdapter adapter;
    
    String idName, surahName, fileName;

    /**
     * Rows shared with the adapter, one map per entry keyed by KEY_ID, KEY_SURAH and KEY_FILE. The
     * click handler reads them back by position.
     */
    ArrayList<HashMap<String, String>> contentsList = new ArrayList<HashMap<String, String>>();
    ListView list;

	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
		      Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_contents, container, false);
		return rootView;
	}
	
	@Override  
    public void onActivityCreated(Bundle savedInstanceState) {  
        super.onActivityCreated(savedInstanceState);  
        
        getActivity().getActionBar().setTitle("Surat Pilihan");
        
        // The same fragment instance runs this again when its view is rebuilt, as on a return from
        // the back stack, so clearing keeps rows from being appended twice.
        contentsList.clear();

        Context mContext = getActivity();

        
        try {
            // MENGAMBIL DATA DARI XML
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();

            // MENGAMBIL FILE XML
            AssetManager assetManager = mContext.getAssets(); //Initialize the AssetManager
            InputStream inputStream = assetManager.open("contents.xml"); //open the stream for the file you want
            Document doc;
            // The stream is closed in finally, so it is released even when parsing throws.
            try {
                doc = db.parse(inputStream);
            } finally {
                inputStream.close();
            }
            // Merges adjacent text nodes, so the first child of each tag read below holds its
            // whole text.
            doc.getDocumentElement().normalize();

            // MENGAMBIL NODE
            NodeList nl = doc.getElementsByTagName(KEY_ITEM);
            
            for (int i = 0; i < nl.getLength(); i++) {
                // Membuat Hashmap
                Node node = nl.item(i);                 
                Element element = (Element) node;
                HashMap<String, String> map = new HashMap<String, String>();
                
                // Mengambil ID dari XML
                id = element.getElementsByTagName(KEY_ID);
                // Only the entry's first id tag counts, and only its first child node, so
                // <id>3</id> gives "3". An entry lacking the tag, or with an empty one, throws
                // here and the catch ends the whole parse.
                Element line = (Element) id.item(0);
                id = line.getChildNodes();
                idName = id.item(0).getNodeValue();
                
                // Mengambil Judul Surat dari XML
                surah = element.getElementsByTagName(KEY_SURAH);
                Element lineSurah = (Element) surah.item(0);
                surah = lineSurah.getChildNodes();
                surahName = surah.item(0).getNodeValue();
                
                // Mengambil FIle dari XML
                file = element.getElementsByTagName(KEY_FILE);
                Element lineFile = (Element) file.item(0);
                file = lineFile.getChildNodes();
                fileName = file.item(0).getNodeValue();
                
                map.put(KEY_ID, idName);
                map.put(KEY_SURAH, surahName);
                map.put(KEY_FILE, fileName);
                
                contentsList.add(map);
            }
            // The list is looked up in this fragment's own view, inflated in onCreateView.
            list=(ListView) getView().findViewById(R.id.list);
            
            adapter=new ListAdapter(getActivity(), contentsList);
            list.setAdapter(adapter);
            
            
        } catch (Exception e) {
            // Any failure while parsing or setting up is only logged, and the adapter is then not
            // set.
            Log.d("Error: ", ""+e);
        }
        
        // AKSI SAAT ITEM DI KLIK
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // position indexes contentsList directly because this list has no header rows: row 0
            // sends the first pertama entry's file and surah texts.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	Fragment fragment = new FragmentSurah();
            	Bundle bundle = new Bundle();
                // FragmentSurah opens "fileName" as an asset path and shows "surahName" as its title.
                bundle.putString("fileName", contentsList.get(position).get(KEY_FILE));
                bundle.putString("surahName", contentsList.get(position).get(KEY_SURAH));
                fragment.setArguments(bundle);
            	FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
    	        // The tag lets the shown fragment be found by name, and addToBackStack makes Back
    	        // restore this list.
    	        ft.replace(R.id.frame_container, fragment,"fragment_surah");
    	        ft.addToBackStack(null);
    	        ft.commit();
            }
        });
       
    }
}
