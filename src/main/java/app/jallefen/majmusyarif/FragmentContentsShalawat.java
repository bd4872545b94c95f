/*
 * Builds the shalawat index screen from the bundled asset contentsShalawat.xml, read with the same
 * pertama/id/surah/file structure and fragment_contents layout as the other two indexes. Each
 * entry's three texts become one map shown by a ListAdapter. A row tap starts a FragmentShalawat
 * in frame_container with the row's file and surah texts as arguments, and pushes it on the back
 * stack.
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

public class FragmentContentsShalawat extends Fragment {

	/**
	 * Entry tag. All elements with it are collected in document order, however deeply nested.
	 */
	static final String KEY_ITEM = "pertama"; // parent node
    public static final String KEY_ID = "id";
    public static final String KEY_SURAH = "surah";
    public static final String KEY_FILE = "file";
    
    /**
     * Temporary holders for each entry's tag results and then its child nodes, overwritten on
     * every loop pass.
     */
    NodeList id;
    NodeList surah;
    NodeList file;
    
    ListAdapter adapter;
    
    String idName, surahName, fileName;

    /**
     * One map per entry, filled by the parse and read by both the adapter and the click handler.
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
        
        // Stops a second onActivityCreated on this instance, for example after Back, from
        // duplicating every row.
        contentsList.clear();
        
        getActivity().getActionBar().setTitle("Shalawat");

        Context mContext = getActivity();

        
        try {
            // MENGAMBIL DATA DARI XML
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();

            // MENGAMBIL FILE XML
            AssetManager assetManager = mContext.getAssets(); //Initialize the AssetManager
            InputStream inputStream = assetManager.open("contentsShalawat.xml"); //open the stream for the file you want
            Document doc;
            // The stream is closed in finally even if parse throws.
            try {
                doc = db.parse(inputStream);
            } finally {
                inputStream.close();
            }
            // Merges adjacent text nodes so each tag's first child carries its complete text.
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
                // Reads only the first id tag's first child: <id>5</id> gives "5". When the tag is
                // absent or empty this throws, and the catch ends parsing for all entries.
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
            // Looked up within this fragment's own view from onCreateView.
            list=(ListView) getView().findViewById(R.id.list);
            
            adapter=new ListAdapter(getActivity(), contentsList);
            list.setAdapter(adapter);
            
            
        } catch (Exception e) {
            // A failure anywhere above is logged and nothing else; the adapter stays unset.
            Log.d("Error: ", ""+e);
        }
        
        // AKSI SAAT ITEM DI KLIK
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            // With no header rows, position is a direct index into contentsList.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	Fragment fragment = new FragmentShalawat();
            	Bundle bundle = new Bundle();
                // The same argument keys are used by the other two lists.
                bundle.putString("fileName", contentsList.get(position).get(KEY_FILE));
                bundle.putString("surahName", contentsList.get(position).get(KEY_SURAH));
                fragment.setArguments(bundle);
            	FragmentTransaction ft = getActivity().getFragmentManager().beginTransaction();
    	        // Back returns to this list because of the back-stack entry, and the tag lets the
    	        // fragment be found by name.
    	        ft.replace(R.id.frame_container, fragment,"fragment_shalawat");
    	        ft.addToBackStack(null);
    	        ft.commit();
            }
        });
       
    }
}
