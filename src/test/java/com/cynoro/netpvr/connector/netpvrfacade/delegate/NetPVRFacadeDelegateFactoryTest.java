/*
 * Runs the NetPVR connector end to end. Each test sets the status and XML that an embedded HTTP
 * server on a free loopback port returns, then calls findAllRecordings through
 * NetPVRFacadeDelegateFactory. It checks both the request the server captured and the transfer
 * objects built from the answer. The handler thread writes the captured fields, and the test
 * thread reads them after the call returns. The failure test pins the cause each wrapped
 * InternalErrorException carries. Two tests look up delegates by server and port, one of them with
 * a registered dummy.
 */
package com.cynoro.netpvr.connector.netpvrfacade.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cynoro.netpvr.connector.netpvrfacade.configuration.NetPVRFacadeState;
import com.cynoro.netpvr.connector.netpvrfacade.dummy.DummyNetPVRFacadeDelegate;
import com.cynoro.netpvr.connector.recording.to.RecordingFragmentTO;
import com.cynoro.netpvr.connector.recording.to.RecordingTO;
import com.cynoro.util.exceptions.InternalErrorException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 *  Tests the connector as a caller uses it, against an HTTP server on a loopback port that
 *  answers with the XML each test gives it.
 */

public class NetPVRFacadeDelegateFactoryTest {

    /**
     * Created fresh in startServer before each test and stopped in stopServer after it.
     */
    private HttpServer server;
    /**
     * Reset to 200 by startServer, so a test that changes it affects only its own later calls.
     */
    private int status;
    /**
     * Must be set before a request arrives, since the handler encodes it for every answer.
     */
    private String answer;
    /**
     * Method, path and body hold what the last request sent, for the assertions on what the
     * connector sent.
     */
    private String method;
    private String path;
    private String body;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which findAllRecordings reads back with
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The context "/" catches every path, so a wrong path is still answered and recorded, and
        // the path assertion reports it.
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                method = exchange.getRequestMethod();
                path = exchange.getRequestURI().getPath();
                body = read(exchange.getRequestBody());
                byte[] bytes = answer.getBytes("UTF-8");
                // The length is the UTF-8 byte count, not the character count, so the whole answer
                // is sent.
                exchange.sendResponseHeaders(status, bytes.length);
                OutputStream os = exchange.getResponseBody();
                os.write(bytes);
                os.close();
            }
        });
        server.start();
        status = 200;
    }

    @After
    public void stopServer() {
        // A delay of 0 stops at once, without waiting for exchanges in progress.
        server.stop(0);
    }

    private static String read(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // read blocks until it has at least one byte or returns -1 at the end of the body, so the
        // loop copies the whole body.
        for (int n; (n = is.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private List<RecordingTO> findAllRecordings(String xml) throws InternalErrorException {
        answer = xml;
        NetPVRFacadeState state = new NetPVRFacadeState("localhost", server.getAddress().getPort());
        // Copied into a list so the tests can index it; their assertions assume the collection
        // iterates in the order of the stream elements.
        return new ArrayList<RecordingTO>(NetPVRFacadeDelegateFactory.getDelegate(state).findAllRecordings());
    }

    @Test
    public void listsRecordings() throws Exception {
        // The first stream has a length, a closed fragment and an open fragment; the second has no
        // length and no fragments.
        List<RecordingTO> recordings = findAllRecordings("<?xml version=\"1.0\"?><streams>"
                + "<stream mo=\"m1\" name=\"News\" length=\"3600\" state=\"done\">"
                + "<fragment start=\"2026-12-16T20:15:00\" stop=\"2026-12-16T20:45:00\"/>"
                + "<fragment start=\"2026-12-16T21:00:00\"/>"
                + "</stream>"
                + "<stream mo=\"m2\" name=\"Film\" state=\"recording\"/>"
                + "</streams>");

        assertEquals("POST", method);
        assertEquals("/check_streams", path);
        assertEquals("<operate_recordings><all_recordings/></operate_recordings>", body);
        assertEquals(2, recordings.size());
        RecordingTO news = recordings.get(0);
        assertEquals("m1", news.getMo());
        assertEquals("News", news.getName());
        assertEquals(Long.valueOf(3600), news.getLength());
        assertEquals("done", news.getState());
        assertEquals(2, news.getFragments().size());
        RecordingFragmentTO first = news.getFragments().get(0);
        // GregorianCalendar months start at 0, so 11 is December.
        assertEquals(new GregorianCalendar(2026, 11, 16, 20, 15, 0).getTime(), first.getStart());
        assertEquals(new GregorianCalendar(2026, 11, 16, 20, 45, 0).getTime(), first.getStop());
        RecordingFragmentTO second = news.getFragments().get(1);
        assertEquals(new GregorianCalendar(2026, 11, 16, 21, 0, 0).getTime(), second.getStart());
        assertNull(second.getStop());
        RecordingTO film = recordings.get(1);
        assertEquals("m2", film.getMo());
        assertEquals("Film", film.getName());
        // A missing length attribute gives null, not 0.
        assertNull(film.getLength());
        assertEquals("recording", film.getState());
        assertTrue(film.getFragments().isEmpty());
    }

    @Test
    public void handlesFailures() throws Exception {
        // On an HTTP error the caller gets an InternalErrorException whose cause is another
        // InternalErrorException.
        status = 500;
        try {
            findAllRecordings("<streams/>");
            fail("an HTTP error must fail");
        } catch (InternalErrorException e) {
            assertTrue(e.getCause() instanceof InternalErrorException);
        }

        status = 200;
        try {
            // An answer that does not parse as XML fails with the same nested shape.
            findAllRecordings("no XML");
            fail("an answer that is not XML must fail");
        } catch (InternalErrorException e) {
            assertTrue(e.getCause() instanceof InternalErrorException);
        }

        try {
            // Here the cause is the NumberFormatException itself, and the whole call fails rather
            // than skipping the stream.
            findAllRecordings("<streams><stream mo=\"m\" length=\"long\"/></streams>");
            fail("a non-numeric length must fail");
        } catch (InternalErrorException e) {
            assertTrue(e.getCause() instanceof NumberFormatException);
        }

        // An unparsable start drops only its fragment, while the stream and the valid fragment
        // stay, unlike a bad length.
        List<RecordingTO> recordings = findAllRecordings("<streams><stream mo=\"m\">"
                + "<fragment start=\"yesterday\"/>"
                + "<fragment start=\"2026-12-16T20:15:00\"/>"
                + "</stream></streams>");
        assertEquals(1, recordings.size());
        assertEquals(1, recordings.get(0).getFragments().size());
        assertEquals(new GregorianCalendar(2026, 11, 16, 20, 15, 0).getTime(),
                recordings.get(0).getFragments().get(0).getStart());
    }

    @Test
    public void worksWithoutNetPVR() throws Exception {
        DummyNetPVRFacadeDelegate dummy = new DummyNetPVRFacadeDelegate();
        // The lookup uses a new, equal state, so the delegate is found by server and port, not by
        // the state object.
        NetPVRFacadeDelegateFactory.setDelegate(new NetPVRFacadeState("dummyhost", 1), dummy);
        NetPVRFacadeDelegate delegate = NetPVRFacadeDelegateFactory.getDelegate(new NetPVRFacadeState("dummyhost", 1));
        assertSame(dummy, delegate);

        Collection<RecordingTO> recordings = delegate.findAllRecordings();
        assertEquals(1, recordings.size());
        RecordingTO recording = recordings.iterator().next();
        assertEquals("dummy", recording.getMo());
        // The dummy always answers one recording "dummy" of length 1 with one open fragment.
        assertEquals(Long.valueOf(1), recording.getLength());
        assertEquals(1, recording.getFragments().size());
        assertNotNull(recording.getFragments().get(0).getStart());
        assertNull(recording.getFragments().get(0).getStop());
    }

    @Test
    public void cachesOneDelegatePerServerAndPort() {
        NetPVRFacadeDelegate delegate = NetPVRFacadeDelegateFactory.getDelegate(new NetPVRFacadeState("cachehost", 2));
        assertSame(delegate, NetPVRFacadeDelegateFactory.getDelegate(new NetPVRFacadeState("cachehost", 2)));
        // A different port gives a different delegate, so the port is part of the lookup.
        assertNotSame(delegate, NetPVRFacadeDelegateFactory.getDelegate(new NetPVRFacadeState("cachehost", 3)));
    }

}
