"""Stand-in for the ValteVio payments API server, for running the SDK on this machine.

Serves the calls of the payments API at its root on 127.0.0.1, keeps its payments in memory and
computes every answer from them. It never reports a payment paid: a charge records the channel and
leaves the payment PENDING, awaiting the customer's approval on the phone.

Usage: python3 stubs/valtevio_api.py PORT
"""
import json
import sys
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlsplit

payments = {}  # reference -> payment, in the order made


class Handler(BaseHTTPRequestHandler):
    def log_message(self, format, *args):
        pass  # keeps the example's output readable

    def answer(self, code, body):
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def refuse(self, code, message):
        self.answer(code, {"message": message})

    def body(self):
        length = int(self.headers.get("Content-Length") or 0)
        try:
            body = json.loads(self.rfile.read(length) or b"{}")
        except ValueError:
            body = None
        return body if isinstance(body, dict) else {}

    def route(self):
        """Checks the key; gives the path's payment reference (None for /payments) and the query."""
        if not self.headers.get("Authorization"):
            self.refuse(401, "Missing Authorization header")
            return False, None, None
        url = urlsplit(self.path)
        parts = url.path.strip("/").split("/")
        if parts[0] != "payments" or len(parts) > 2:
            self.refuse(404, "Not found")
            return False, None, None
        reference = parts[1] if len(parts) == 2 else None
        if reference is not None and reference not in payments:
            self.refuse(404, "Unknown payment " + reference)
            return False, None, None
        return True, reference, parse_qs(url.query)

    def do_POST(self):
        ok, reference, _ = self.route()
        if not ok:
            return
        if reference is not None:
            return self.refuse(405, "Method not allowed")
        body = self.body()
        amount = body.get("amount")
        if isinstance(amount, bool) or not isinstance(amount, (int, float)) or amount <= 0:
            return self.refuse(400, "amount must be above 0")
        if not body.get("currency"):
            return self.refuse(400, "currency is required")
        payment = {
            "reference": "pay_%d" % (len(payments) + 1),
            "amount": amount,
            "currency": body["currency"],
            "description": body.get("description"),
            "status": "PENDING",
            "channel": None,
            "createdAt": datetime.now(timezone.utc).isoformat(timespec="seconds"),
        }
        payments[payment["reference"]] = payment
        self.answer(201, {"message": "Payment initialized", "transaction": payment})

    def do_GET(self):
        ok, reference, query = self.route()
        if not ok:
            return
        if reference is not None:
            return self.answer(200, payments[reference])
        try:
            page = int(query.get("page", ["1"])[0])
            per_page = int(query.get("per_page", ["10"])[0])
        except ValueError:
            page = per_page = 0
        if page < 1 or per_page < 1:
            return self.refuse(400, "page and per_page must be numbers above 0")
        made = list(payments.values())
        start = (page - 1) * per_page
        self.answer(200, {"data": made[start:start + per_page], "page": page,
                          "perPage": per_page, "total": len(made)})

    def do_PUT(self):
        ok, reference, _ = self.route()
        if not ok:
            return
        if reference is None:
            return self.refuse(405, "Method not allowed")
        body = self.body()
        data = body.get("data")
        phone = data.get("phone") if isinstance(data, dict) else None
        if not body.get("channel") or not phone:
            return self.refuse(400, "channel and data.phone are required")
        payment = payments[reference]
        payment["channel"] = body["channel"]
        self.answer(200, {"reference": reference, "status": payment["status"],
                          "channel": payment["channel"],
                          "message": "Awaiting approval on " + phone})

    def do_DELETE(self):
        ok, reference, _ = self.route()
        if not ok:
            return
        if reference is None:
            return self.refuse(405, "Method not allowed")
        payment = payments[reference]
        payment["status"] = "CANCELLED"
        self.answer(200, {"reference": reference, "status": payment["status"],
                          "message": "Payment cancelled"})


if __name__ == "__main__":
    HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()
