-- Prosody for the app's XMPP chat (SmackImpl / ChatService, Smack 4.2.4), verified with
-- prosody 0.12.3 (Debian). Start: prosody -F --config <this file>  (stop: kill the pid in pidfile)
-- .ci/run starts it for the chat tests when nothing listens on port 5222 yet, and ends that one on exit.
pidfile = "/tmp/prosody-minovio/prosody.pid"
data_path = "/tmp/prosody-minovio/data"
log = { info = "/tmp/prosody-minovio/prosody.log"; error = "/tmp/prosody-minovio/prosody.err"; }
admin_socket = "/tmp/prosody-minovio/prosody.sock"
run_as_root = true                 -- CI runs as root; omit when run as the prosody user
c2s_ports = { 5222 }               -- SmackImpl connects to ApiUrls.domain:5222
c2s_direct_tls_ports = {}
s2s_ports = {}
http_ports = {}
https_ports = {}
-- no "tls": SecurityMode.ifpossible would start TLS and fail on a self-signed certificate
-- the checkout's root, where .ci/run starts it, made absolute (prosody changes to its data directory before loading)
plugin_paths = { require "lfs".currentdir() .. "/stubs/prosody" }
-- imcrm: the chat server's group rooms (stubs/prosody/mod_imcrm.lua): room messages, history, members, join/quit
modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "register"; "posix"; "imcrm"; }
modules_disabled = { "s2s"; "http"; "tls"; }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true -- AppConfig.isDebug=false blacklists SCRAM-SHA-1, leaving PLAIN
authentication = "internal_hashed"
allow_registration = true          -- tests create their accounts in-band (XEP-0077)
VirtualHost "localhost"            -- = ApiUrls.domain (system property minovio.xmpp.domain)
