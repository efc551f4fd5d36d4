/*
 * Stand-in for the SQL Server that MyActivity.query2 reads through jTDS, which can't be had here.
 * It is not a database: a small TCP server on 127.0.0.1 that speaks just enough TDS 7.1 (from the
 * protocol's public specification) for jTDS 1.3.1 to log in with the user and password the app
 * gives, refusing any other, and answers "select * from n_ddos" with one NVARCHAR column whose
 * rows are the lines of a data file. It answers jTDS's own question at connect time (the largest
 * decimal precision, 38); any other batch gets an empty DONE, any other request an error.
 *
 *   java stubs/TdsServer.java <rows file> [port, default 1433]
 *
 * The user and password it accepts are the system properties tds.user and tds.password, by
 * default the app's own.
 */

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class TdsServer {
    static final int SQL_BATCH = 0x01, RESPONSE = 0x04, ATTENTION = 0x06, LOGIN7 = 0x10, PRELOGIN = 0x12;
    static Path rowsFile;
    static String user = System.getProperty("tds.user", "sa");
    static String password = System.getProperty("tds.password", "DB_PASSWORD");

    public static void main(String[] args) throws IOException {
        rowsFile = Path.of(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 1433;
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("TdsServer: serving " + rowsFile + " on 127.0.0.1:" + port);
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> session(socket)).start();
        }
    }

    static void session(Socket socket) {
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            boolean loggedIn = false;
            while (true) {
                // A message is one or more packets: type, status (bit 0: last), length, spid, id, window.
                ByteArrayOutputStream msg = new ByteArrayOutputStream();
                int type, status;
                do {
                    byte[] head = new byte[8];
                    in.readFully(head);
                    type = head[0] & 0xFF;
                    status = head[1] & 0xFF;
                    byte[] body = new byte[((head[2] & 0xFF) << 8 | (head[3] & 0xFF)) - 8];
                    in.readFully(body);
                    msg.write(body);
                } while ((status & 1) == 0);
                byte[] m = msg.toByteArray();
                Tokens reply = new Tokens();
                if (type == PRELOGIN) {
                    reply.preLogin();
                } else if (type == LOGIN7) {
                    loggedIn = login(m, reply);
                } else if (type == SQL_BATCH && loggedIn) {
                    batch(new String(m, StandardCharsets.UTF_16LE).trim(), reply);
                } else if (type == ATTENTION) {
                    reply.done(0x20, 0);
                } else {
                    reply.error(4060, "Request not served by this stand-in");
                    reply.done(0x02, 0);
                }
                reply.send(out);
            }
        } catch (IOException closed) {
            // the client went away
        }
    }

    /** LOGIN7: user name and password are (offset, characters) pairs at bytes 40 and 44. */
    static boolean login(byte[] m, Tokens reply) {
        String name = ucs2(m, le16(m, 40), le16(m, 42));
        byte[] pwd = new byte[le16(m, 46) * 2];
        int at = le16(m, 44);
        for (int i = 0; i < pwd.length; i++) {
            // The protocol sends each password byte nibble-swapped and XORed with 0xA5.
            int b = (m[at + i] & 0xFF) ^ 0xA5;
            pwd[i] = (byte) ((b << 4 | b >> 4) & 0xFF);
        }
        if (!name.equals(user) || !new String(pwd, StandardCharsets.UTF_16LE).equals(password)) {
            reply.error(18456, "Login failed for user '" + name + "'.");
            reply.done(0x02, 0);
            return false;
        }
        reply.loginAck();
        reply.done(0, 0);
        return true;
    }

    static void batch(String sql, Tokens reply) throws IOException {
        if (sql.startsWith("SELECT @@MAX_PRECISION")) {
            // jTDS asks this, with some SETs, as it connects: the largest decimal precision, 38.
            reply.u8(0x81);
            reply.u16(1);
            reply.u16(0);
            reply.u16(0);
            reply.u8(0x30);                             // TINYINT
            reply.bText("");
            reply.u8(0xD1);
            reply.u8(38);
            reply.done(0x10, 1);
            return;
        }
        if (!sql.replaceAll("\\s+", " ").equalsIgnoreCase("select * from n_ddos")) {
            reply.done(0, 0);
            return;
        }
        List<String> rows = Files.readAllLines(rowsFile, StandardCharsets.UTF_8);
        rows.removeIf(String::isEmpty);
        reply.columns("ddos");
        for (String row : rows) reply.row(row);
        reply.done(0x10, rows.size());
    }

    static int le16(byte[] m, int at) {
        return (m[at] & 0xFF) | (m[at + 1] & 0xFF) << 8;
    }

    static String ucs2(byte[] m, int at, int chars) {
        return new String(m, at, chars * 2, StandardCharsets.UTF_16LE);
    }

    /** The tokens of one reply, sent as packets of type 4. */
    static class Tokens extends ByteArrayOutputStream {
        static final byte[] COLLATION = {0x09, 0x04, (byte) 0xD0, 0x00, 0x34}; // Latin1_General_CI_AS
        void u8(int v) { write(v); }
        void u16(int v) { write(v); write(v >> 8); }
        void u32(int v) { u16(v); u16(v >> 16); }
        void text(String s) { writeBytes(s.getBytes(StandardCharsets.UTF_16LE)); }
        void bText(String s) { u8(s.length()); text(s); }

        void preLogin() {
            // VERSION (6 bytes) and ENCRYPTION (1 byte: not supported), then the terminator.
            byte[] options = {0, 0, 11, 0, 6, 1, 0, 17, 0, 1, (byte) 0xFF,
                    8, 0, 0, 0, 0, 0, 2};
            writeBytes(options);
        }

        void loginAck() {
            Tokens t = new Tokens();
            t.u8(1);                                    // database changed
            t.bText("QUICKN");
            t.bText("master");
            u8(0xE3);
            u16(t.size());
            writeBytes(t.toByteArray());
            u8(0xE3);                                   // collation changed
            u16(8);
            u8(7);
            u8(5);
            writeBytes(COLLATION);
            u8(0);
            t = new Tokens();
            t.u8(1);                                    // SQL interface
            t.writeBytes(new byte[] {0x71, 0, 0, 1});   // TDS 7.1
            t.bText("TdsServer");
            t.writeBytes(new byte[] {8, 0, 0, 0});
            u8(0xAD);
            u16(t.size());
            writeBytes(t.toByteArray());
        }

        void columns(String name) {
            u8(0x81);
            u16(1);
            u16(0);                                     // user type
            u16(1);                                     // nullable
            u8(0xE7);                                   // NVARCHAR
            u16(200);                                   // its longest, in bytes
            writeBytes(COLLATION);
            bText(name);
        }

        void row(String value) {
            u8(0xD1);
            u16(value.length() * 2);
            text(value);
        }

        void error(int number, String message) {
            Tokens t = new Tokens();
            t.u32(number);
            t.u8(1);                                    // state
            t.u8(14);                                   // class
            t.u16(message.length());
            t.text(message);
            t.bText("TdsServer");
            t.bText("");
            t.u16(1);                                   // line
            u8(0xAA);
            u16(t.size());
            writeBytes(t.toByteArray());
        }

        void done(int status, int count) {
            u8(0xFD);
            u16(status);
            u16(0xC1);                                  // SELECT
            u32(count);
        }

        void send(OutputStream out) throws IOException {
            byte[] all = toByteArray();
            int id = 1, at = 0;
            do {
                int n = Math.min(all.length - at, 4096 - 8);
                boolean last = at + n == all.length;
                out.write(new byte[] {RESPONSE, (byte) (last ? 1 : 0), (byte) ((n + 8) >> 8), (byte) (n + 8), 0, 0, (byte) id++, 0});
                out.write(all, at, n);
                at += n;
            } while (at < all.length);
            out.flush();
        }
    }
}
