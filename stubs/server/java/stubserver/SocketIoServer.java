// Stand-in for the app's realtime server (the real one can't be had): Socket.IO over Engine.IO v3 as the app's
// socket.io-client 1.0.2 speaks it (app/socket, WebSocket transport only, no upgrades), on its own loopback port.
// The app reaches it through the API base-URL setting: StubServer sends /socket.io/ requests here (see redirect).
// A connection belongs to the account whose access token its handshake sends; the server's routes push events
// to an account's connections when their state changes (e.g. ProfileSocialRoutes: a letter's unreadStats).
package stubserver;

import com.google.gson.JsonArray;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SocketIoServer {

    private final ServerSocket listener;
    private final ServerState state;
    private final List<Connection> connections = new CopyOnWriteArrayList<>();

    /** One WebSocket: its account's id and the namespaces it joined. */
    private static final class Connection {
        final Socket socket;
        final String accountId;
        final Set<String> namespaces = java.util.concurrent.ConcurrentHashMap.newKeySet();

        Connection(Socket socket, String accountId) {
            this.socket = socket;
            this.accountId = accountId;
        }

        synchronized void send(String text) throws IOException {
            byte[] payload = text.getBytes(StandardCharsets.UTF_8);
            OutputStream out = socket.getOutputStream();
            out.write(0x81);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length & 0xff);
            } else {
                out.write(127);
                out.write(java.nio.ByteBuffer.allocate(8).putLong(payload.length).array());
            }
            out.write(payload);
            out.flush();
        }
    }

    SocketIoServer(ServerState state) throws IOException {
        this.state = state;
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!listener.isClosed()) {
                try {
                    Socket s = listener.accept();
                    Thread t = new Thread(() -> serve(s), "stub-socket-io");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "stub-socket-io-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /** The answer to a /socket.io/ request on the API's port: a temporary redirect to the same path on this port. */
    StubServer.Response redirect(URI uri) {
        String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
        return StubServer.Response.error(307, "see Location").header("Location",
                "http://" + listener.getInetAddress().getHostAddress() + ":" + listener.getLocalPort() + uri.getRawPath() + query);
    }

    /** Sends the event with its arguments to every connection of the account that joined the namespace. */
    public void emit(ServerState.Account account, String namespace, String event, String... args) {
        JsonArray packet = new JsonArray();
        packet.add(event);
        for (String a : args) packet.add(a);
        for (Connection c : connections) {
            if (c.accountId.equals(account.id) && c.namespaces.contains(namespace)) {
                try {
                    c.send("42" + namespace + "," + packet);
                } catch (IOException gone) {
                    connections.remove(c);
                }
            }
        }
    }

    /** Whether one of the account's connections joined the namespace. */
    public boolean joined(ServerState.Account account, String namespace) {
        return connections.stream().anyMatch(c -> c.accountId.equals(account.id) && c.namespaces.contains(namespace));
    }

    void stop() {
        try {
            listener.close();
            for (Connection c : connections) c.socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void serve(Socket socket) {
        Connection c = null;
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String key = null;
            String token = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String name = line.substring(0, colon).trim().toLowerCase();
                String value = line.substring(colon + 1).trim();
                if (name.equals("sec-websocket-key")) key = value;
                if (name.equals(Api.ACCESS_TOKEN_HEADER)) token = value;
            }
            ServerState.Account account = state.byAccessToken(token);
            OutputStream out = socket.getOutputStream();
            if (key == null || account == null) {
                out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.UTF_8)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            c = new Connection(socket, account.id);
            connections.add(c);
            // Engine.IO open: this session's id, no upgrades (it is already a WebSocket), the ping timings.
            c.send("0{\"sid\":\"" + Long.toHexString(System.nanoTime()) + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":60000}");
            for (String text = readFrame(in, c); text != null; text = readFrame(in, c)) {
                if (text.equals("2")) {
                    c.send("3");
                } else if (text.startsWith("40") || text.startsWith("41")) {
                    // Socket.IO connect / disconnect of a namespace: "40/letter" (query or id after '?' or ',').
                    String nsp = text.length() == 2 ? "/" : text.substring(2).split("[?,]", 2)[0];
                    if (text.charAt(1) == '1') {
                        c.namespaces.remove(nsp);
                    } else {
                        c.namespaces.add(nsp);
                        c.send("40" + (nsp.equals("/") ? "" : nsp));
                    }
                } else if (text.startsWith("1")) {
                    return;
                }
            }
        } catch (IOException | java.security.NoSuchAlgorithmException closed) {
            // the client went away
        } finally {
            if (c != null) connections.remove(c);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) throw new IOException("closed");
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    /** The next text frame's text (answering pings on the way), or null once the client closes. */
    private static String readFrame(DataInputStream in, Connection c) throws IOException {
        while (true) {
            int head = in.readUnsignedByte();
            int second = in.readUnsignedByte();
            long length = second & 0x7f;
            if (length == 126) length = in.readUnsignedShort();
            else if (length == 127) length = in.readLong();
            byte[] mask = new byte[4];
            if ((second & 0x80) != 0) in.readFully(mask);
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i % 4];
            int opcode = head & 0x0f;
            if (opcode == 8) return null;
            if (opcode == 9) {
                synchronized (c) {
                    c.socket.getOutputStream().write(new byte[]{(byte) 0x8a, 0});
                }
            } else if (opcode == 1) {
                return new String(payload, StandardCharsets.UTF_8);
            }
        }
    }
}
