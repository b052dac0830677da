package com.dorlalin.trackerblockerservice

import app.pelrario.db.Timestamp
import com.dorlalin.trackerblockerservice.JumboBlockTrackersService.ServiceState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import android.net.ConnectivityManager
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

// The tunnel carries only DNS: the device's resolver is pointed at DNS_ADDRESS inside the tunnel,
// a query for an enabled tracker domain gets an NXDOMAIN answer (and is counted in trackersFound),
// any other query goes to the network's own DNS server through a socket kept outside the tunnel.
// Each query for a known tracker is recorded in the tracker timestamps, blocked or only detected.
private const val VPN_ADDRESS = "10.111.222.1"
private const val DNS_ADDRESS = "10.111.222.2"

/**
 * Opens the tunnel and runs the DNS filter until the service is disconnected. Does nothing while a
 * tunnel is starting or running; a refused tunnel (no VPN consent) leaves the service STOPPED.
 */
internal fun JumboBlockTrackersService.connect() {
    val previous = state.getAndSet(ServiceState.STARTING)
    if (previous == ServiceState.STARTING || previous == ServiceState.RUNNING) {
        state.set(previous)
        return
    }
    if (!job.isActive) {
        job = SupervisorJob()
        scope = CoroutineScope(Dispatchers.IO + job)
    }
    scope.launch {
        // Read before the tunnel exists, while the active network is still the real one
        val connectivity = getSystemService(ConnectivityManager::class.java)
        val upstreamDns = connectivity.getLinkProperties(connectivity.activeNetwork)?.dnsServers?.firstOrNull()
        val tun = Builder()
            .setSession("Jumbo")
            .addAddress(VPN_ADDRESS, 32)
            .addDnsServer(DNS_ADDRESS)
            .addRoute(DNS_ADDRESS, 32)
            .establish()
        if (tun == null || upstreamDns == null) {
            tun?.close()
            state.set(ServiceState.STOPPED)
            stopSelf()
            return@launch
        }
        tunInterface = tun
        inputStream = FileInputStream(tun.fileDescriptor)
        outputStream = FileOutputStream(tun.fileDescriptor)
        state.set(ServiceState.RUNNING)
        try {
            filterDns(upstreamDns)
        } catch (e: IOException) {
            // The tunnel was closed by disconnect or snooze
        }
    }
}

private suspend fun JumboBlockTrackersService.filterDns(upstreamDns: InetAddress) {
    val packet = ByteArray(32767)
    val upstream = DatagramSocket().also { protect(it) }
    upstream.soTimeout = 5000
    try {
    while (scope.isActive && state.get() == ServiceState.RUNNING) {
        val input = inputStream ?: return
        val length = input.read(packet)
        if (length <= 0) continue
        val query = DnsPacket.parse(packet, length) ?: continue
        val tracker = trackerSettings.getBlockedDomain(query.domain)
        val blocked = tracker?.enabled == true
        // Only detected (ignored) when the tracker's blocking is off
        if (tracker != null) trackerSettings.insertTimestamp(Timestamp(0, tracker.domain, System.currentTimeMillis(), !blocked))
        val answer = if (blocked) {
            trackersFound += query.domain
            query.nxDomainAnswer()
        } else {
            upstream.send(DatagramPacket(query.dns, query.dns.size, upstreamDns, 53))
            val response = DatagramPacket(ByteArray(4096), 4096)
            try {
                upstream.receive(response)
            } catch (e: IOException) {
                continue
            }
            response.data.copyOf(response.length)
        }
        outputStream?.write(query.reply(answer))
    }
    } finally {
        upstream.close()
    }
}

/** An IPv4/UDP DNS query read from the tunnel, with what is needed to answer it. */
internal class DnsPacket(private val ip: ByteArray, private val headerLength: Int, val dns: ByteArray, val domain: String) {

    /** The query sent back with the "no such name" answer code. */
    fun nxDomainAnswer(): ByteArray = dns.copyOf().also {
        it[2] = (it[2].toInt() or 0x80).toByte() // QR: a response
        it[3] = (0x80 or 3).toByte() // RA, RCODE 3 (NXDOMAIN)
    }

    /** An IPv4/UDP packet carrying [answer] back to the querying port. */
    fun reply(answer: ByteArray): ByteArray {
        val total = headerLength + 8 + answer.size
        val out = ByteArray(total)
        System.arraycopy(ip, 0, out, 0, headerLength)
        System.arraycopy(ip, 16, out, 12, 4) // source: the address that was queried
        System.arraycopy(ip, 12, out, 16, 4) // destination: the asker
        out[2] = (total shr 8).toByte()
        out[3] = total.toByte()
        out[10] = 0
        out[11] = 0
        val checksum = checksum(out, headerLength)
        out[10] = (checksum shr 8).toByte()
        out[11] = checksum.toByte()
        System.arraycopy(ip, headerLength + 2, out, headerLength, 2) // source port 53
        System.arraycopy(ip, headerLength, out, headerLength + 2, 2) // back to the asking port
        out[headerLength + 4] = ((8 + answer.size) shr 8).toByte()
        out[headerLength + 5] = (8 + answer.size).toByte()
        // A zero UDP checksum means "none" over IPv4
        System.arraycopy(answer, 0, out, headerLength + 8, answer.size)
        return out
    }

    companion object {
        /** Null for anything but an IPv4 UDP packet to port 53 holding a query name. */
        fun parse(packet: ByteArray, length: Int): DnsPacket? {
            if (length < 28 || (packet[0].toInt() shr 4) != 4 || packet[9].toInt() != 17) return null
            val headerLength = (packet[0].toInt() and 0x0f) * 4
            val port = ((packet[headerLength + 2].toInt() and 0xff) shl 8) or (packet[headerLength + 3].toInt() and 0xff)
            if (port != 53 || length < headerLength + 8 + 12) return null
            val dns = packet.copyOfRange(headerLength + 8, length)
            val labels = mutableListOf<String>()
            var i = 12
            while (i < dns.size && dns[i].toInt() != 0) {
                val size = dns[i].toInt() and 0xff
                if (i + 1 + size > dns.size) return null
                labels += String(dns, i + 1, size, Charsets.US_ASCII)
                i += size + 1
            }
            if (labels.isEmpty()) return null
            return DnsPacket(packet.copyOf(length), headerLength, dns, labels.joinToString(".").lowercase())
        }

        private fun checksum(bytes: ByteArray, length: Int): Int {
            var sum = 0
            for (i in 0 until length step 2) {
                sum += ((bytes[i].toInt() and 0xff) shl 8) or (bytes[i + 1].toInt() and 0xff)
            }
            while (sum shr 16 != 0) sum = (sum and 0xffff) + (sum shr 16)
            return sum.inv() and 0xffff
        }
    }
}
