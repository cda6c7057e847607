/*
 * Lists current weather per station. onCreate loads an ad, reads the saved favourite into
 * firstItem and starts DownloadXML. DownloadXML shows a progress dialog and parses the XML at URLV
 * in the background into the list of Grad elements. On the UI thread it builds one map per station
 * with labelled name, temperature, pressure and description. The rows go to MyCustomAdapterZrak
 * with the favourite moved to the top. A long press on a row saves its text as the favourite used
 * on the next load. The fields nodelist and pDialog carry state between the background and UI
 * steps.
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

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class TempActivity extends ListActivity {
    static final String KEY_ITEM = "item";
    /**
     * Row map keys; the adapter binds them in this order to txtName, txtTemp, txtTlak and txtOpis.
     */
    static final String KEY_NAZIV = "Naziv";
    static final String KEY_OPIS = "Opis";
    static final String KEY_TEMP = "Temperatura";
    static final String KEY_TLAK = "Tlak";
    static final String URL = "http://api.androidhive.info/pizza/?format=xml";
    NodeList nodelist;
    ProgressDialog pDialog;
    TextView textview;
    String URLV = "http://vrijeme.hr/hrvatska_n.xml";
    /**
     * Lower-cased row text of the favourite saved by a long press; it stays empty until one has
     * been saved.
     */
    String firstItem = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temp_zraka);
        AdView mAdView = (AdView) findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Read from this activity's preferences, the same store SaveSharedPref writes to, so a
        // choice made by long press takes effect on the next load.
        this.firstItem = SharedPrefsEditor.GetSharePrefsStringValue(this, temp_constants.GradZaZrak, "");
        new DownloadXML().execute(this.URLV);
        Toast.makeText(this, "Za prikaz na početak željene lokacije, držite dugo pritisnuto na lokaciju koju želite spremiti kao početnu!", Toast.LENGTH_SHORT).show();
    }

    private void SaveSharedPref(String key, String value) {
        SharedPrefsEditor.PutSharePrefsStringValue(this, key, value);
    }

    private class DownloadXML extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Kept in a field so onPostExecute can dismiss it on both the success and failure
            // paths.
            TempActivity.this.pDialog = new ProgressDialog(TempActivity.this);
            TempActivity.this.pDialog.setTitle("Učitavanje podataka...");
            TempActivity.this.pDialog.setMessage("Učitavanje...");
            TempActivity.this.pDialog.setIndeterminate(false);
            TempActivity.this.pDialog.show();
        }

        @Override
        protected Void doInBackground(String... Url) {
            try {
                URL url = new URL(Url[0]);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setExpandEntityReferences(false);
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(new InputSource(url.openStream()));
                doc.getDocumentElement().normalize();
                // Only Grad elements are kept, and each becomes one list row.
                TempActivity.this.nodelist = doc.getElementsByTagName("Grad");
            } catch (Exception e) {
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            try {
                ArrayList<HashMap<String, String>> menuItems = new ArrayList<>();
                for (int temp = 0; temp < TempActivity.this.nodelist.getLength(); temp++) {
                    Node nNode = TempActivity.this.nodelist.item(temp);
                    if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                        Element eElement = (Element) nNode;
                        HashMap<String, String> map = new HashMap<>();
                        String grad = getNode("GradIme", eElement);
                        map.put(TempActivity.KEY_NAZIV, "Postaja: " + grad);
                        // getNode gives "-" for a missing field, so such a row reads "Temperatura:
                        // - °C".
                        map.put(TempActivity.KEY_TEMP, "Temperatura: " + getNode("Temp", eElement) + " °C");
                        map.put(TempActivity.KEY_TLAK, "Tlak: " + getNode("Tlak", eElement) + " hPa");
                        map.put(TempActivity.KEY_OPIS, "Opis vremena: " + getNode("Vrijeme", eElement));
                        // The saved favourite station is shown first
                        if (TempActivity.this.firstItem.toLowerCase().contains(grad.toLowerCase())) {
                            // firstItem holds the whole saved row text, for example "postaja:
                            // split", while grad is just the name, so contains finds the name
                            // inside it. If more than one station matches, the last one matched
                            // ends up at the top.
                            menuItems.add(0, map);
                        } else {
                            menuItems.add(map);
                        }
                        // The adapter is rebuilt and set after every station, so the list holds
                        // all rows once the loop ends. The long-press listener is also set again
                        // on each pass.
                        ListAdapter adapter = new MyCustomAdapterZrak(TempActivity.this.getApplicationContext(), menuItems, R.layout.layout_zraka, new String[]{TempActivity.KEY_NAZIV, TempActivity.KEY_TEMP, TempActivity.KEY_TLAK, TempActivity.KEY_OPIS}, new int[]{R.id.txtName, R.id.txtTemp, R.id.txtTlak, R.id.txtOpis});
                        TempActivity.this.setListAdapter(adapter);
                        ListView lv = TempActivity.this.getListView();
                        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                                // The saved value is the displayed "Postaja: ..." text, prefix
                                // included, which is why the check in the loop above uses contains
                                // rather than equality.
                                TextView gr = (TextView) view.findViewById(R.id.txtName);
                                String gradValue = gr.getText().toString();
                                if (gradValue != "") {
                                    TempActivity.this.SaveSharedPref(temp_constants.GradZaZrak, gradValue.toLowerCase());
                                    Toast.makeText(TempActivity.this.getApplicationContext(), gradValue + " spremljen kao primarni za pregled! Postavke će se primijeniti prilikom sljedećeg učitavanja!", Toast.LENGTH_LONG).show();
                                    return false;
                                }
                                return false;
                            }
                        });
                    }
                }
                // Reached only after every element has been turned into a row.
                TempActivity.this.pDialog.dismiss();
            } catch (Throwable e) {
                // Any failure, including a null nodelist, is reported as no connection and closes
                // the screen.
                TempActivity.this.pDialog.dismiss();
                Toast.makeText(TempActivity.this, "Nema internetske veze!", Toast.LENGTH_SHORT).show();
                TempActivity.this.finish();
            }
        }

        /**
         * Returns the first child value of the first sTag element, or "-" when the tag is missing
         * or empty, because the chain then throws.
         */
        private String getNode(String sTag, Element eElement) {
            try {
                Node nValue = eElement.getElementsByTagName(sTag).item(0).getChildNodes().item(0);
                return nValue.getNodeValue();
            } catch (Throwable t) {
                Toast.makeText(TempActivity.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG);
                return "-";
            }
        }

        /**
         * Same as above for the sTag element at index; an index past the last match gives "-".
         */
        private String getNode(String sTag, Element eElement, int index) {
            try {
                Node nValue = eElement.getElementsByTagName(sTag).item(index).getChildNodes().item(0);
                return nValue.getNodeValue();
            } catch (Throwable t) {
                Toast.makeText(TempActivity.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG);
                return "-";
            }
        }
    }
}
