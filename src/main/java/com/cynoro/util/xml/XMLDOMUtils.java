package com.cynoro.util.xml;

import com.cynoro.util.exceptions.InternalErrorException;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 *  The XMLDOMUtils class reads XML into DOM documents.
 */

public final class XMLDOMUtils {

    private XMLDOMUtils() {
        // Utility class, not to instantiate.
    }

    /**
     * Parses the stream with the JDK's DOM parser; its failures come as InternalErrorException.
     */
    public static Document getDocument(InputStream is) throws InternalErrorException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
        } catch (ParserConfigurationException e) {
            throw new InternalErrorException(e);
        } catch (SAXException e) {
            throw new InternalErrorException(e);
        } catch (IOException e) {
            throw new InternalErrorException(e);
        }
    }

}
