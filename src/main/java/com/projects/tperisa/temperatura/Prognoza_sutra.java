/*
 * Shows tomorrow's forecast text with the same flow as the today screen, but using its own layout,
 * ad view and text views. onCreate loads a banner ad and starts DownloadXML. DownloadXML shows a
 * progress dialog, fetches and parses the XML at URLV in the background, and stores the Prognoza
 * elements in nodelist. On the UI thread it writes the Naslov, Nastao and Tekst values into the
 * three views and dismisses the dialog. Any exception while reading nodelist, including when it
 * was never assigned, ends in a toast and closes the activity.
 */
package com.projects.tperisa.temperatura;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Prognoza_sutra extends AppCompatActivity {
    String URLV = "http://prognoza.hr/hrsutra_n.xml";
    NodeList nodelist;
    ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prognoza_sutra);
        AdView mAdView = (AdView) findViewById(R.id.adView5);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The download must start after setContentView, because onPostExecute looks up the Sutra
        // views in this layout.
        new DownloadXML().execute(this.URLV);
    }

    private class DownloadXML extends AsyncTask<String, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created in onPreExecute on the UI thread and stored in a field so the later steps
            // can dismiss it.
            Prognoza_sutra.this.pDialog = new ProgressDialog(Prognoza_sutra.this);
            Prognoza_sutra.this.pDialog.setTitle("Učitavanje podataka...");
            Prognoza_sutra.this.pDialog.setMessage("Učitavanje...");
            Prognoza_sutra.this.pDialog.setIndeterminate(false);
            Prognoza_sutra.this.pDialog.show();
        }

        @Override
        protected Void doInBackground(String... Url) {
            try {
                URL url = new URL(Url[0]);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // Entity references stay as separate nodes in the tree rather than being expanded
                // into text.
                dbf.setExpandEntityReferences(false);
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(new InputSource(url.openStream()));
                // Merging adjacent text nodes lets getNode take the whole tag text from the first
                // child alone.
                doc.getDocumentElement().normalize();
                Prognoza_sutra.this.nodelist = doc.getElementsByTagName("Prognoza");
            } catch (Exception e) {
                Log.e("Error X009:", String.valueOf(e.getMessage()));
                e.printStackTrace();
                Prognoza_sutra.this.pDialog.dismiss();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            try {
                // Each Prognoza element writes into the same views, so only the last element's
                // values remain visible.
                for (int temp = 0; temp < Prognoza_sutra.this.nodelist.getLength(); temp++) {
                    Node nNode = Prognoza_sutra.this.nodelist.item(temp);
                    if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                        Element eElement = (Element) nNode;
                        String naslov = getNode("Naslov", eElement);
                        String zadnjaIzmjena = getNode("Nastao", eElement);
                        String opis = getNode("Tekst", eElement);
                        TextView txtNaslov = (TextView) Prognoza_sutra.this.findViewById(R.id.txtNaslovSutra);
                        txtNaslov.setText(naslov);
                        TextView txtZadnjaPromjena = (TextView) Prognoza_sutra.this.findViewById(R.id.txtZadnjaIzmjenaSutra);
                        txtZadnjaPromjena.setText(zadnjaIzmjena);
                        TextView txtOpis = (TextView) Prognoza_sutra.this.findViewById(R.id.txtOpisSutra);
                        txtOpis.setText(opis);
                        Prognoza_sutra.this.pDialog.dismiss();
                    }
                }
            } catch (Throwable e) {
                Toast.makeText(Prognoza_sutra.this, "Nema internetske veze!", Toast.LENGTH_SHORT).show();
                Prognoza_sutra.this.finish();
                Prognoza_sutra.this.pDialog.dismiss();
            }
        }

        /**
         * Reads the text of the first sTag child element. A missing tag or an empty element makes
         * the chain throw, and "-" is returned in place of the value.
         */
        private String getNode(String sTag, Element eElement) {
            try {
                Node nValue = eElement.getElementsByTagName(sTag).item(0).getChildNodes().item(0);
                return nValue.getNodeValue();
            } catch (Throwable t) {
                Toast.makeText(Prognoza_sutra.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG);
                return "-";
            }
        }

        /**
         * Same as above for the sTag element at index. For example, index 2 reads the third match,
         * and a missing one gives "-".
         */
        private String getNode(String sTag, Element eElement, int index) {
            try {
                Node nValue = eElement.getElementsByTagName(sTag).item(index).getChildNodes().item(0);
                return nValue.getNodeValue();
            } catch (Throwable t) {
                Toast.makeText(Prognoza_sutra.this.getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG);
                return "-";
            }
        }
    }
}
