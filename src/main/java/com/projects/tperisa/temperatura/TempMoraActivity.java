/*
 * Shows a list of sea temperatures per station, read from an XML feed. onCreate reads the saved
 * preferred city, loads a banner ad and starts DownloadXML. The task shows a progress dialog and
 * parses the feed off the UI thread into the shared nodelist field. Back on the UI thread, it
 * turns each Podatci element after the first into a map of seven labelled strings, which the
 * adapter binds to a row's views. A row whose station matches the saved city goes to the top, and
 * a long press on a row saves that row's city for the next load. Any failure while building the
 * list dismisses the dialog and closes the activity.
 */
package com.projects.tperisa.temperatura;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class TempMoraActivity extends ListActivity {

    static final String URL = "http://api.androidhive.info/pizza/?format=xml";
    ProgressDialog pDialog;
    // XML node keys
    static final String KEY_ITEM = "item";
    /**
     * Map keys for one row's values; each is paired by position with a view id when the adapter is
     * built in onPostExecute.
     */
    static final String KEY_NAZIV = "Naziv";
    static final String KEY_TEMP7 = "Temperatura7";
    static final String KEY_TEMP8 = "Temperatura8";
    static final String KEY_TEMP11 = "Temperatura11";
    static final String KEY_TEMP14 = "Temperatura14";
    static final String KEY_TEMP15 = "Temperatura15";
    static final String KEY_TEMP17 = "Temperatura17";
    /**
     * Written by doInBackground and read by onPostExecute; it stays null when the first download
     * or parse fails.
     */
    NodeList nodelist;
    TextView textview;
    TextView txt7, txt8, txt11, txt14, txt15, txt17;
    String URLV = "http://vrijeme.hr/more_n.xml";
    /**
     * Text saved under GradZaMore, or empty when nothing is saved; each station name is matched
     * against it as a substring.
     */
    String firstItem = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temp_mora);
        //GUI integration

        /** Adding ad BANNER **/
        AdView mAdView = (AdView) findViewById(R.id.adView3);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        /** Ads finish **/

        // City saved by a long press, shown at the top of the list
        firstItem = SharedPrefsEditor.GetSharePrefsStringValue(this, temp_constants.GradZaMore,"");

        try {
            // Download and parse errors happen later on the background thread, so this catch only
            // covers failures to start the task.
            new DownloadXML().execute(URLV);
            Toast.makeText(this,"Za prikaz na početak željene lokacije, držite dugo pritisnuto na lokaciju koju želite spremiti kao početnu!",Toast.LENGTH_SHORT).show();
        } catch (Throwable t) {
            Toast.makeText(this, t.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
    private void SaveSharedPref(String key,String value)
    {
        SharedPrefsEditor.PutSharePrefsStringValue(this,key,value);
    }

    /**
     * The feed URL comes in as the first parameter; there is no progress or result value, and the
     * parsed nodes reach onPostExecute through the outer nodelist field.
     */
    private class DownloadXML extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressbar
            pDialog = new ProgressDialog(TempMoraActivity.this);
            // Set progressbar title
            pDialog.setTitle("Učitavanje podataka...");
            // Set progressbar message
            pDialog.setMessage("Učitavanje...");
            pDialog.setIndeterminate(false);
            // Show progressbar
            pDialog.show();
        }


        @Override
        protected Void doInBackground(String... Url) {
            try {
                URL url = new URL(Url[0]);
                DocumentBuilderFactory dbf = DocumentBuilderFactory
                        .newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                // Do not resolve external entities
                db.setEntityResolver(new EntityResolver() {
                    @Override
                    public InputSource resolveEntity(String publicId, String systemId) {
                        return new InputSource(new StringReader(""));
                    }
                });
                Document doc = db.parse(new InputSource(url.openStream()));
                // normalize merges adjacent text nodes, so getNode can take an element's first
                // child as its whole text.
                doc.getDocumentElement().normalize();
                // Retrieve all nodes under tag: Podatci
                nodelist = doc.getElementsByTagName("Podatci");

            } catch (Exception e) {
                // String.valueOf turns a null exception message into the text "null".
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {

            // If doInBackground failed, nodelist is null and the loop's first getLength call
            // throws; the catch below then dismisses the dialog, shows a no-connection toast and
            // finishes the activity.
            try{

                // List < Map < String, String > > that will hold all the data for the list
                ArrayList<HashMap<String, String>> menuItems = new ArrayList<>();
                // Iterate through the nodes, skipping the first one
                for (int temp = 1; temp < nodelist.getLength(); temp++) {

                        // The index starts at 1, so the first Podatci element is skipped; with
                        // fewer than two elements no adapter is set and only the dialog is
                        // dismissed.
                        Node nNode = nodelist.item(temp);
                        if (nNode.getNodeType() == Node.ELEMENT_NODE) {

                            Element eElement = (Element) nNode;
                            HashMap<String, String> map = new HashMap<>();

                            //Column values
                            String grad = getNode("Postaja", eElement);
                            // Termin elements are read by position: indexes 0 to 5 become the 07,
                            // 08, 11, 14, 15 and 17 o'clock values, and a missing position becomes
                            // "-".
                            String termin7 = getNode("Termin", eElement, 0);
                            String termin8 = getNode("Termin", eElement, 1);
                            String termin11 = getNode("Termin", eElement, 2);
                            String termin14 = getNode("Termin", eElement, 3);
                            String termin15 = getNode("Termin", eElement, 4);
                            String termin17 = getNode("Termin", eElement, 5);

                            map.put(KEY_NAZIV, "Grad: " + grad);
                            map.put(KEY_TEMP7, "07:00h: " + termin7 + " °C");
                            map.put(KEY_TEMP8, "08:00h: " + termin8 + " °C");
                            map.put(KEY_TEMP11, "11:00h: " + termin11 + " °C");
                            map.put(KEY_TEMP14, "14:00h: " + termin14 + " °C");
                            map.put(KEY_TEMP15, "15:00h: " + termin15 + " °C");
                            map.put(KEY_TEMP17, "17:00h: " + termin17 + " °C");

                            // The check asks whether the saved text contains the station name, so
                            // a saved label that wraps the name still matches. Each match is
                            // inserted at index 0, so if two stations match, the later one ends up
                            // first.
                            if (firstItem.toLowerCase().contains(grad.toLowerCase())) {
                                menuItems.add(0, map);     // Add the HashMap to the List
                            } else {
                                menuItems.add(map);     // Add the HashMap to the List
                            }
                            //set adapter
                        ListAdapter adapter = new MyCustomAdapter(
                                    getApplicationContext(), menuItems,
                                    R.layout.layout_more, new String[]{KEY_NAZIV, KEY_TEMP7, KEY_TEMP8, KEY_TEMP11, KEY_TEMP14, KEY_TEMP15, KEY_TEMP17},
                                    new int[]{R.id.txtNazivGrada, R.id.txtTemp7, R.id.txtTemp8, R.id.txtTemp11, R.id.txtTemp14, R.id.txtTemp15, R.id.txtTemp17});

                            // A new adapter over the growing menuItems is set on each pass, so
                            // after the last element the list shows every row built so far.
                            setListAdapter(adapter);
                            ListView lv = getListView();
                            // Long press saves the city as the one shown first
                            lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                @Override
                                public boolean onItemLongClick(AdapterView<?> parent, View view,
                                                               int position, long id) {

                                    // The city comes from the pressed row's view, not from
                                    // menuItems, so the saved text is exactly what that row
                                    // displays.
                                    TextView gr = (TextView) view.findViewById(R.id.txtNazivGrada);
                                    String gradValue = gr.getText().toString();
                                    if (gradValue != "") {
                                        // Stored lower-cased; onCreate reads it only when the
                                        // activity is created, so the new order applies on the
                                        // next load, as the toast says.
                                        SaveSharedPref(temp_constants.GradZaMore, gradValue.toLowerCase());
                                        Toast.makeText(getApplicationContext(), gradValue + " spremljen kao primarni za pregled! Postavke će se primijeniti prilikom sljedećeg učitavanja!", Toast.LENGTH_LONG).show();

                                    }
                                    // Returning false leaves the long press unconsumed.
                                    return false;

                                }
                            });
                        }
                }
                // Close the progressdialog
                pDialog.dismiss();
            }catch(Throwable e)
            {
                // Every Throwable here, including one from a null nodelist, is reported as a
                // missing connection.
                pDialog.dismiss();
                Toast.makeText(TempMoraActivity.this,"Nema internetske veze!",Toast.LENGTH_SHORT).show();
                finish();
            }


        }

        /* getting value from particular node. Helper method for getting an XML node value */
        private String getNode(String sTag, Element eElement) {
            // Takes the first sTag element under eElement and the value of its first child; if the
            // tag is absent or has no child, the chained calls throw and the catch returns "-".
            String nodeValue = "";
            try {
                Node nValue = eElement.getElementsByTagName(sTag).item(0).getChildNodes().item(0);
                nodeValue = nValue.getNodeValue();
            } catch (Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG);
                nodeValue = "-";
            }
            return nodeValue;
        }

        /**
         * Same lookup, but it takes the zero-based number-th match; for example, number 5 on a
         * station with only four Termin elements returns "-".
         */
        private String getNode(String sTag, Element eElement, int number) {
            String nodeValue = "";
            try {
                Node nValue = eElement.getElementsByTagName(sTag).item(number).getChildNodes().item(0);
                nodeValue = nValue.getNodeValue();
            } catch (Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG);
                nodeValue = "-";
            }
            return nodeValue;
        }
    }
}
