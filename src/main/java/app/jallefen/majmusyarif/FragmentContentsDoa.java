/*
 * Builds the prayer index screen from the bundled asset contentsDoa.xml, reusing the
 * fragment_contents layout and the same pertama/id/surah/file element structure as the surah
 * index. Each entry becomes a map shown through a ListAdapter. Tapping a row opens a FragmentDoa
 * in frame_container, passing that row's file and surah texts, and adds the change to the back
 * stack so Back returns here.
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

public class FragmentContentsDoa extends Fragment {

	/**
	 * Every element with this tag, at any depth, becomes one row, in document order.
	 */
	static final String KEY_ITEM = "pertama"; // parent node
    public static final String KEY_ID = "id";
    public static final String KEY_SURAH = "surah";
    public static final String KEY_FILE = "file";
    
    /**
     * Reused for each entry: each holds a tag search result, is then replaced by that element's
     * child nodes, and ends holding the last entry's data.
     */
    NodeList id;
    NodeList surah;
    NodeList file;
    
    ListAdapter adapter;
    
    String idName, surahName, fileName;

    /**
     * Map keys match the constants above, and the click handler reads KEY_FILE and KEY_SURAH back
     * by row position.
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
        
        // Needed because onActivityCreated can run again on the same instance when its view is
        // recreated, and rows would otherwise repeat.
        contentsList.clear();
        
        getActivity().getActionBar().setTitle("Do'a Dan Dzikir");

        Context mContext = getActivity();

        
        try {
            // MENGAMBIL DATA DARI XML
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();

            // MENGAMBIL FILE XML
            AssetManager assetManager = mContext.getAssets(); //Initialize the AssetManager
            InputStream inputStream = assetManager.open("contentsDoa.xml"); //open the stream for the file you want
            Document doc;
            // finally closes the asset stream whether or not parse succeeds.
            try {
                doc = db.parse(inputStream);
            } finally {
                inputStream.close();
            }
            // Normalizing merges split text nodes, so item(0) below returns a tag's full text.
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
                // Takes the first id tag and its first child only: <id>12</id> yields "12". A
                // missing or empty tag throws, and parsing stops in the catch.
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
            // Found inside this fragment's inflated view.
            list=(ListView) getView().findViewById(R.id.list);
            
            adapter=new ListAdapter(getActivity(), contentsList);
            list.setAdapter(adapter);
            
        } catch (Exception e) {
            // Errors are only logged. Entries parsed before the failure stay in contentsList, but
            // no adapter is set.
            Log.d("Error: ", ""+e);
        }
        
        // AKSI SAAT ITEM DI KLIK
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // No header is added to this list, so position maps one-to-one onto contentsList.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	Fragment fragment = new FragmentDoa();
            	Bundle bundle = new Bundle();
                bundle.putString("fileName", contentsList.get(position).get(KEY_FILE));
                bundle.putString("surahName", contentsList.get(position).get(KEY_SURAH));
                fragment.setArguments(bundle);
            	FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
    	        // Replacing the container and adding to the back stack lets Back bring this index
    	        // back; the tag names the fragment for later lookup.
    	        ft.replace(R.id.frame_container, fragment,"fragment_doa");
    	        ft.addToBackStack(null);
    	        ft.commit();
            }
        });
       
    }
}
