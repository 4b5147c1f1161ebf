# Stand-in for the game's PHP server (run for development and tests): python3 stubs/server/server.py [--port N] [--data PATH]; admin/*.php are the operator actions of the real server's admin side.
import argparse
import json
import os
import random
import re
import sys
import threading
from datetime import datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

PREFIX = "/lucky_wheel_game/"
LOCK = threading.Lock()
STATE = {}


def fmt(t):
    return t.strftime("%m/%d/%Y %I:%M:%S %p")


def is_int(s):
    return re.fullmatch(r"[0-9]+", s or "") is not None


def load_state(path):
    with open(path, encoding="utf-8") as f:
        seed = json.load(f)
    STATE.update(apps=seed["apps"], wheel=seed["wheel"], packages=seed["packages"],
                 limits=seed["limits"], users={}, requests=[], feedback=[], approvals=0)


def limit(name):
    return STATE["limits"][name]


def find_user(uid):
    return STATE["users"].get(uid or "")


def user_by_mobile(mobile):
    return next((u for u in STATE["users"].values() if u["mobile"] == mobile), None)


def find_package(pid):
    return next((p for p in STATE["packages"] if p["package_id"] == pid), None)


def window(u, kind, now):
    """Return (window, max spins, active?, next_open) for the user's free or ad spin window."""
    period = timedelta(hours=24) if kind == "free" else timedelta(hours=1)
    cap = limit("free_spins_per_day") if kind == "free" else limit("ad_spins_per_hour")
    w = u[kind]
    active = w["start"] is not None and now < w["start"] + period
    return w, cap, active, fmt(w["start"] + period) if active else ""


def window_remaining(u, kind, now):
    w, cap, active, _ = window(u, kind, now)
    return cap - w["used"] if active else cap


def window_take(u, kind, now):
    w, cap, active, _ = window(u, kind, now)
    if not active:
        w["start"], w["used"] = now, 0
    if w["used"] >= cap:
        return False
    w["used"] += 1
    return True


def today_boxes(u):
    today = datetime.now().date().isoformat()
    if u["boxes"]["date"] != today:
        values = limit("box_values")
        u["boxes"] = {"date": today, "list": [
            {"index": i, "value": random.choice(values), "opened": False}
            for i in range(limit("boxes_per_day"))]}
    return u["boxes"]["list"]


def add_history(u, coins, kind, now):
    u["history"].append({"spin_coins": str(coins), "spin_type": kind, "spin_time": fmt(now)})


def last_spin_time(u, kind):
    return next((h["spin_time"] for h in reversed(u["history"]) if h["spin_type"] == kind), "")


def get_ad(f):
    return STATE["apps"].get(f.get("app_id", ""))


def get_packages(f):
    u = find_user(f.get("user_id"))
    return {"packages": STATE["packages"], "user_coins": u["coins"] if u else 0}


def get_today_winners(f):
    today = datetime.now().date().isoformat()
    done = [r for r in STATE["requests"] if r["status"] == "approved" and r["approved_on"] == today]
    rows, seen = [], set()
    for r in sorted(done, key=lambda r: r["approved_seq"]):
        if r["user_id"] not in seen:
            seen.add(r["user_id"])
            rows.append({"winner_name": STATE["users"][r["user_id"]]["full_name"], "user_id": r["user_id"]})
    return rows


def get_wheel_data(f):
    return STATE["wheel"]


def get_history(f):
    u = find_user(f.get("user_id"))
    if not u:
        return {"success": "false"}
    prizes = {}
    for r in STATE["requests"]:
        if r["user_id"] == u["id"]:
            p = find_package(r["package_id"])
            title = p["package_network"] + " " + p["package_title"]
            prizes[title] = prizes.get(title, 0) + 1
    return {"success": "true", "user_coins": u["coins"],
            "user_attempts": sum(1 for h in u["history"] if h["spin_type"] in ("free", "ad")),
            "total_referrals": str(sum(1 for x in STATE["users"].values() if x["referred_by"] == u["id"])),
            "coins_won_through_refferals": u["coins_from_referrals"],
            "free_spin_last_time": last_spin_time(u, "free"),
            "ad_spin_last_time": last_spin_time(u, "ad"),
            "prizes": [{"title": t, "requests": n} for t, n in prizes.items()]}


def get_requests_status(f):
    rows = []
    for r in STATE["requests"]:
        if r["user_id"] == f.get("user_id"):
            p = find_package(r["package_id"])
            rows.append({"requested": p["package_title"], "connection_type": p["package_network"],
                         "approval_date": r["approval_date"], "request_status": r["status"]})
    return rows


def get_spin_history(f):
    u = find_user(f.get("user_id"))
    return list(reversed(u["history"])) if u else []


def get_boxes(f):
    u = find_user(f.get("user_id"))
    boxes = today_boxes(u) if u else []
    return {"boxes": [{"index": b["index"], "value": 0 if b["opened"] else b["value"]} for b in boxes],
            "boxes_rem_today": sum(1 for b in boxes if not b["opened"])}


def register(f):
    name, mobile = f.get("user_full_name", "").strip(), f.get("user_mobile", "").strip()
    password, ref = f.get("user_password", ""), f.get("referred_by", "").strip()
    if not name or not mobile or not password:
        return {"status": False, "message": "Please fill in all fields."}
    if user_by_mobile(mobile):
        return {"status": False, "message": "This mobile number is already registered."}
    referrer = user_by_mobile(ref) if ref else None
    if ref and not referrer:
        return {"status": False, "message": "No user found with the referral mobile number."}
    uid = str(len(STATE["users"]) + 1)
    STATE["users"][uid] = {
        "id": uid, "full_name": name, "mobile": mobile, "password": password,
        "token": f.get("user_token", ""), "referred_by": referrer["id"] if referrer else "",
        "coins": 0, "free": {"start": None, "used": 0}, "ad": {"start": None, "used": 0},
        "boxes": {"date": "", "list": []}, "shared": {"date": "", "amount": 0},
        "last_shared_coins_date": "", "coins_from_referrals": 0, "history": []}
    if referrer:
        referrer["coins"] += limit("referral_bonus")
        referrer["coins_from_referrals"] += limit("referral_bonus")
    return {"status": True, "message": "Registration successful. Please log in."}


def login(f):
    u = user_by_mobile(f.get("user_mobile", "").strip())
    if not u or u["password"] != f.get("user_password", ""):
        return {"status": False, "message": "Invalid mobile number or password."}
    now = datetime.now()
    return {"status": True, "message": "Login successful.", "user_id": u["id"],
            "full_name": u["full_name"], "user_mobile": u["mobile"], "user_coins": u["coins"],
            "free_spin_last_time": window(u, "free", now)[3],
            "ad_spin_last_time": window(u, "ad", now)[3],
            "last_shared_coins_date": u["last_shared_coins_date"],
            "free_spins_remaining_today": window_remaining(u, "free", now),
            "ad_spins_remaining_today": window_remaining(u, "ad", now),
            "max_clicks_to_show_ad_after": limit("max_clicks_to_show_ad_after"),
            "max_shareable_coins_per_day": limit("max_shareable_coins_per_day")}


def request_card(f):
    u = find_user(f.get("user_id"))
    if not u:
        return {"success": "false", "message": "User not found.", "user_coins": 0}
    p = find_package(f.get("package_id", ""))
    if not p:
        return {"success": "false", "message": "Package not found.", "user_coins": u["coins"]}
    cost = int(p["package_coins"])
    if u["coins"] < cost:
        return {"success": "false", "message": "You don't have enough coins to request this package.",
                "user_coins": u["coins"]}
    u["coins"] -= cost
    STATE["requests"].append({"id": str(len(STATE["requests"]) + 1), "user_id": u["id"],
                              "package_id": p["package_id"], "mobile_no": f.get("mobile_no", ""),
                              "status": "pending", "approval_date": "", "approved_on": "", "approved_seq": 0})
    return {"success": "true", "message": "Your request has been received. It will be processed soon.",
            "user_coins": u["coins"]}


def update_user_coins_on_spin(f):
    u, kind, raw = find_user(f.get("user_id")), f.get("spin_type", ""), f.get("user_coins", "")
    out = {"success": "false", "message": "", "user_coins": str(u["coins"]) if u else "0",
           "spin_last_time": "", "spin_remaining": 0,
           "max_clicks_to_show_ad_after": limit("max_clicks_to_show_ad_after")}
    now = datetime.now()
    if not u:
        out["message"] = "User not found."
    elif kind in ("free", "ad"):
        if not is_int(raw):
            out["message"] = "Coins must be a non-negative whole number."
        elif not window_take(u, kind, now):
            nxt = window(u, kind, now)[3]
            out.update(message="No spins left. Next spin opens at %s." % nxt, spin_last_time=nxt)
        else:
            u["coins"] += int(raw)
            add_history(u, int(raw), kind, now)
            out.update(success="true", message="%s coins added." % int(raw), user_coins=str(u["coins"]),
                       spin_last_time=window(u, kind, now)[3],
                       spin_remaining=window_remaining(u, kind, now))
    elif kind == "box":
        closed = [b for b in today_boxes(u) if not b["opened"]]
        if not closed:
            out["message"] = "You have opened all boxes for today."
        else:
            want = int(raw) if is_int(raw) else None
            box = next((b for b in closed if b["value"] == want), closed[0])
            box["opened"] = True
            u["coins"] += box["value"]
            add_history(u, box["value"], "box", now)
            out.update(success="true", message="%d coins added." % box["value"],
                       user_coins=str(u["coins"]), spin_remaining=len(closed) - 1)
    else:
        out["message"] = "Unknown spin type."
    return out


def share_coins_with_friend(f):
    u = find_user(f.get("user_id"))
    raw, mobile = f.get("shared_coins", "").strip(), f.get("friend_mobile", "").strip()

    def refuse(msg):
        return {"share_success": "false", "user_coins": u["coins"] if u else 0, "share_coins_msg": msg}
    if not u:
        return refuse("User not found.")
    if not is_int(raw) or int(raw) <= 0:
        return refuse("Please enter a valid number of coins.")
    coins, friend = int(raw), user_by_mobile(mobile)
    if not friend:
        return refuse("No user found with this mobile number.")
    if friend is u:
        return refuse("You can't share coins with yourself.")
    if coins > u["coins"]:
        return refuse("You don't have enough coins.")
    today = datetime.now().date().isoformat()
    if u["shared"]["date"] != today:
        u["shared"] = {"date": today, "amount": 0}
    cap = int(limit("max_shareable_coins_per_day"))
    if u["shared"]["amount"] + coins > cap:
        return refuse("You can share at most %d coins per day." % cap)
    u["coins"] -= coins
    friend["coins"] += coins
    u["shared"]["amount"] += coins
    u["last_shared_coins_date"] = datetime.now().strftime("%m/%d/%Y")
    return {"share_success": "true", "user_coins": u["coins"],
            "share_coins_msg": "%d coins shared with %s." % (coins, friend["full_name"])}


def get_all_invited_users(f):
    ref = f.get("referred_by", "")
    return [{"user_full_name": u["full_name"]} for u in STATE["users"].values()
            if ref and u["referred_by"] == ref]


def feedback(f):
    u = find_user(f.get("user_id"))
    if not u:
        return {"success": "false", "message": "User not found."}
    STATE["feedback"].append({"user_id": u["id"], "subject": f.get("subject", ""),
                              "message": f.get("message", ""), "time": fmt(datetime.now())})
    return {"success": "true", "message": "Thank you for your feedback."}


def update_token(f):
    u = find_user(f.get("user_id"))
    if not u:
        return {"success": "false", "message": "User not found."}
    u["token"] = f.get("user_token", "")
    return {"success": "true", "message": "Token updated."}


def admin_approve(f):
    for r in STATE["requests"]:
        if r["user_id"] == f.get("user_id") and r["status"] == "pending":
            now = datetime.now()
            STATE["approvals"] += 1
            r.update(status="approved", approval_date=fmt(now), approved_on=now.date().isoformat(),
                     approved_seq=STATE["approvals"])
            return {"success": "true", "message": "Request %s approved." % r["id"]}
    return {"success": "false", "message": "No pending request for this user."}


def admin_settings(f):
    app = STATE["apps"].get(f.get("app_id", "13"))
    if app is None:
        return None
    for key in app:
        if key in f:
            app[key] = f[key]
    return app


ROUTES = {
    "get_ad.php": get_ad, "get_packages.php": get_packages,
    "get_today_winners.php": get_today_winners, "get_wheel_data.php": get_wheel_data,
    "get_history.php": get_history, "get_requests_status.php": get_requests_status,
    "get_spin_history.php": get_spin_history, "get_boxes.php": get_boxes,
    "register.php": register, "login.php": login, "request_card.php": request_card,
    "update_user_coins_on_spin.php": update_user_coins_on_spin,
    "share_coins_with_friend.php": share_coins_with_friend,
    "get_all_invited_users.php": get_all_invited_users, "feedback.php": feedback,
    "update_token.php": update_token,
    "admin/approve.php": admin_approve, "admin/settings.php": admin_settings,
}


class Handler(BaseHTTPRequestHandler):
    def log_message(self, *args):
        pass

    def handle_any(self):
        url = urlparse(self.path)
        fields = parse_qs(url.query, keep_blank_values=True)
        length = int(self.headers.get("Content-Length") or 0)
        if length:
            body = self.rfile.read(length).decode("utf-8", "replace")
            fields.update(parse_qs(body, keep_blank_values=True))
        form = {k: v[0] for k, v in fields.items()}
        func = ROUTES.get(url.path[len(PREFIX):]) if url.path.startswith(PREFIX) else None
        result = None
        if func:
            with LOCK:
                result = func(form)
        if result is None:
            self.reply(404, {"error": "not found", "path": url.path})
        else:
            self.reply(200, result)

    def reply(self, code, obj):
        data = json.dumps(obj).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = handle_any
    do_POST = handle_any


def main():
    ap = argparse.ArgumentParser(description="Stand-in game server")
    ap.add_argument("--port", type=int, default=8088)
    ap.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json"))
    args = ap.parse_args()
    load_state(args.data)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("listening on http://localhost:%d/" % server.server_address[1])
    sys.stdout.flush()
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    server.server_close()


if __name__ == "__main__":
    main()
