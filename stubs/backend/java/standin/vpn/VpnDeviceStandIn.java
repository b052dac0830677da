package standin.vpn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowVpnService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the VPN device under Robolectric (README "Stand-ins"): Android's tun interface and
 * the platform parts of VpnService.Builder and protect(), which the JVM lacks. As Robolectric
 * shadows (@Config(shadows = [VpnDeviceStandIn::class, VpnDeviceStandIn.Protect::class])) the
 * builder keeps the session, addresses, routes and DNS servers the app asks for, and establish()
 * opens the device: one file in which the IP packets the device delivers to the app ({@link #send})
 * are queued and the packets the app writes back follow them ({@link #received}). {@link #install}
 * gives the active network a DNS server on this machine's loopback. No real tunnel.
 */
@Implements(VpnService.Builder.class)
public class VpnDeviceStandIn {

    public static final List<String> addresses = new ArrayList<>();
    public static final List<String> routes = new ArrayList<>();
    public static final List<String> dnsServers = new ArrayList<>();
    private static File device;
    private static final List<long[]> sent = new ArrayList<>();

    @RealObject
    private VpnService.Builder builder;

    /** A fresh device, and the active network's DNS server on the loopback. */
    public static synchronized void install(Context context) throws IOException {
        addresses.clear();
        routes.clear();
        dnsServers.clear();
        sent.clear();
        device = File.createTempFile("tun", ".dev");
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        LinkProperties link = new LinkProperties();
        link.addDnsServer(InetAddress.getLoopbackAddress());
        shadowOf(connectivity).setLinkProperties(connectivity.getActiveNetwork(), link);
    }

    /** Delivers an IP packet to the app, as the device does for the traffic routed into the tunnel. */
    public static synchronized void send(byte[] packet) throws IOException {
        try (FileOutputStream out = new FileOutputStream(device, true)) {
            sent.add(new long[]{device.length(), packet.length});
            out.write(packet);
        }
    }

    /** What the app wrote back into the tunnel: the device's bytes, less the packets sent to the app. */
    public static synchronized byte[] received() throws IOException {
        byte[] all = Files.readAllBytes(device.toPath());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int at = 0;
        for (long[] packet : sent) {
            out.write(all, at, (int) packet[0] - at);
            at = (int) (packet[0] + packet[1]);
        }
        out.write(all, at, all.length - at);
        return out.toByteArray();
    }

    @Implementation
    protected VpnService.Builder setSession(String session) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        addresses.add(address + "/" + prefixLength);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        routes.add(address + "/" + prefixLength);
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        dnsServers.add(address);
        return builder;
    }

    /** The device, or null (no consent, as Android answers) when none is installed. */
    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        if (device == null) {
            return null;
        }
        return ParcelFileDescriptor.open(device, ParcelFileDescriptor.MODE_READ_WRITE);
    }

    /** Sockets are outside the tunnel already: there is no tunnel route for them to bypass. */
    @Implements(VpnService.class)
    public static class Protect extends ShadowVpnService {
        @Implementation
        protected boolean protect(DatagramSocket socket) {
            return true;
        }
    }
}
