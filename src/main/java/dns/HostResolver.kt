/*
 * Maps a host name to the list of InetAddress values it resolves to.
 */
package dns

import java.net.InetAddress

interface HostResolver {
    fun resolveHost(hostname: String): List<InetAddress>
}
