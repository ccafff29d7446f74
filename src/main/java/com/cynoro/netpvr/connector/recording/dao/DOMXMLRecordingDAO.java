/*
 * Fetches all recordings from a NetPVR over HTTP. findAll normalizes the base URL, doPost sends a
 * fixed XML request to the check_streams path and returns the response stream, and getRecordingTOs
 * parses that stream with DOM into RecordingTO objects. Each stream element under the document's
 * first child becomes one recording, and its fragment children become fragments with a start date
 * and, when present, a stop date. Connection, I/O and stream-closing errors are rethrown as
 * InternalErrorException.
 */
package com.cynoro.netpvr.connector.recording.dao;

import com.cynoro.netpvr.connector.recording.to.RecordingFragmentTO;
import com.cynoro.netpvr.connector.recording.to.RecordingTO;
import com.cynoro.netpvr.connector.util.DateUtils;
import com.cynoro.util.exceptions.InternalErrorException;
import com.cynoro.util.utils.StringUtils;
import com.cynoro.util.xml.XMLDOMUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  The DOMXMLRecordingDAO gets lists of Recordings from NetPVR
 *  It is implemented by using DOM XML parsing.
 *  @see HTTPRecordingDAO
 */

public class DOMXMLRecordingDAO implements HTTPRecordingDAO {

    @Override
    public Collection<RecordingTO> findAll(String baseURL) throws InternalErrorException {
        if (!baseURL.endsWith("/")) {
            baseURL = baseURL + "/";
        }
        // The request body asks the server for all recordings; the response is parsed straight
        // from the returned stream.
        return getRecordingTOs(doPost(baseURL + "check_streams", "<operate_recordings><all_recordings/></operate_recordings>"));
    }

    /**
     * Opens a connection, writes the body and returns the response stream; the caller must close
     * it.
     */
    private InputStream doPost(String urlString, String data) throws InternalErrorException {
        try {
            URL url = new URL(urlString);
            HttpURLConnection httpCon = (HttpURLConnection) url.openConnection();
            httpCon.setRequestMethod("POST");
            httpCon.setDoInput(true);
            httpCon.setDoOutput(true);
            // Caching is turned off so every call sends a fresh request.
            httpCon.setUseCaches(false);
            DataOutputStream printout = new DataOutputStream(httpCon.getOutputStream());
            // With null data the body is empty, but the output stream is still opened, flushed and
            // closed.
            if (data != null) {
                // writeBytes keeps only the low byte of each char, which is exact for the ASCII
                // request used here.
                printout.writeBytes(data);
            }
            printout.flush();
            printout.close();

            return httpCon.getInputStream();
        } catch (MalformedURLException e) {
            throw new InternalErrorException(e);
        } catch (ProtocolException e) {
            throw new InternalErrorException(e);
        } catch (IOException e) {
            throw new InternalErrorException(e);
        }
    }

    private Collection<RecordingTO> getRecordingTOs(InputStream is) throws InternalErrorException {
        Document document = XMLDOMUtils.getDocument(is);
        // The document's first child is taken as the container whose children are scanned for
        // stream elements.
        Node streamsNode = document.getFirstChild();
        Collection<RecordingTO> recordingTOs = new ArrayList<RecordingTO>();

        NodeList children = streamsNode.getChildNodes();

        for (int i = 0; i < children.getLength(); i++) {
            // Only element children are considered, so whitespace text between tags is skipped.
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                Element child = (Element) children.item(i);
                if ("stream".equals(child.getNodeName())) {
                    String mo = child.getAttribute("mo");
                    String name = child.getAttribute("name");
                    Long length = null;
                    // DOM's getAttribute returns an empty string for a missing attribute, so
                    // length stays null when it is absent or empty.
                    if (!StringUtils.emptyOrNull(child.getAttribute("length"))){
                        // Parsed as a decimal long, for example "3600" gives 3600.
                        length = new Long(child.getAttribute("length"));
                    }
                    String state = child.getAttribute("state");
                    NodeList childrenFragments  = child.getChildNodes();
                    ArrayList<RecordingFragmentTO> fragmentsList = new ArrayList<RecordingFragmentTO>();

                    for(int j = 0; j < childrenFragments.getLength(); j++){
                        if(childrenFragments.item(j).getNodeType() == Node.ELEMENT_NODE){
                            Element childFragment = (Element) childrenFragments.item(j);
                            if ("fragment".equals(childFragment.getNodeName())) {
                                String startFragmentString = childFragment.getAttribute("start");
                                // A fragment with a stop attribute gets both dates; one without it
                                // gets only its start.
                                if(childFragment.hasAttribute("stop")){
                                    try {
                                        String  stopFragmentString = childFragment.getAttribute("stop");
                                        fragmentsList.add(new RecordingFragmentTO(
                                                DateUtils.parseDate(startFragmentString),
                                                DateUtils.parseDate(stopFragmentString)));
                                    } catch (ParseException e) {
                                        // A fragment whose date fails to parse is dropped, while
                                        // the recording and its other fragments are still added.
                                        e.printStackTrace();
                                    }
                                }else{
                                    try {
                                        fragmentsList.add(new RecordingFragmentTO(
                                                DateUtils.parseDate(startFragmentString)));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    // Fragments keep their document order; a stream with no valid fragments gets
                    // an empty list.
                    recordingTOs.add(new RecordingTO(mo, name, length, state, fragmentsList));
                }
            }
        }
        try {
            // Closed only after parsing, since the DOM was read from this stream; a failed close
            // is rethrown.
            if (is != null) {
                is.close();
            }
        } catch (IOException e) {
            throw new InternalErrorException(e);
        }
        // Empty when the response holds no stream elements.
        return recordingTOs;
    }

}
