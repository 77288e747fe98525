#!/usr/bin/env python3
"""Stand-in for the outside web servers that Link Quality Rater calls (not the real services).

Serves, by the request's Host header and path, files from the root folders given as arguments:
<root>/<host>/<path>, "/" giving index.html; 404 when no root has the file. It also answers the
PageRank toolbar (toolbarqueries.google.com/tbr?...&q=info:<domain>) with "Rank_1:1:<n>", n being
the rank given to that domain in pagerank.txt beside this file, 0 when absent: PageRank itself is
not computed. It listens on port 80 of every loopback address named in the hosts file beside this
file, the one the JVM reads through -Djdk.net.hosts.file=stubs/hosts.

Usage: python3 stubs/web.py ROOT [ROOT ...]
"""
import os
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
ROOTS = [os.path.abspath(root) for root in sys.argv[1:]]


def read_pageranks():
    ranks = {}
    with open(os.path.join(HERE, 'pagerank.txt'), encoding='utf-8') as lines:
        for line in lines:
            parts = line.split()
            if len(parts) == 2:
                ranks[parts[0]] = parts[1]
    return ranks


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        host = (self.headers.get('Host') or '').split(':')[0].lower()
        url = urlsplit(self.path)
        if host == 'toolbarqueries.google.com' and url.path == '/tbr':
            domain = parse_qs(url.query).get('q', [''])[0].replace('info:', '', 1)
            return self.answer(200, 'text/plain', ('Rank_1:1:%s\n' % read_pageranks().get(domain, '0')).encode())
        path = unquote(url.path)
        if path.endswith('/'):
            path += 'index.html'
        for root in ROOTS:
            file = os.path.normpath(os.path.join(root, host, path.lstrip('/')))
            if file.startswith(os.path.join(root, host) + os.sep) and os.path.isfile(file):
                with open(file, 'rb') as body:
                    kind = 'text/html; charset=utf-8' if file.endswith('.html') else 'text/plain; charset=utf-8'
                    return self.answer(200, kind, body.read())
        self.answer(404, 'text/plain', b'Not found\n')

    def answer(self, status, kind, body):
        self.send_response(status)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


def loopback_addresses():
    with open(os.path.join(HERE, 'hosts'), encoding='utf-8') as lines:
        return sorted({line.split()[0] for line in lines if line.startswith('127.')})


if __name__ == '__main__':
    servers = [ThreadingHTTPServer((address, 80), Handler) for address in loopback_addresses()]
    for server in servers[1:]:
        threading.Thread(target=server.serve_forever, daemon=True).start()
    print('stub web server on port 80 of', ', '.join(loopback_addresses()), flush=True)
    servers[0].serve_forever()
