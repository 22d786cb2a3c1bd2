// Stand-in for the card company's page script (the real one is an outside service): the functions the app calls
// on its card pages (CreditCardActivity) and the calls back through the app's JS bridge (window.JSInterface).
// The card API is the backend stand-in's /card/api: {action:"create", number, expiry(yyMM), kaiin_id} -> token,
// {action:"delete", token}.
(function (w) {
  var state = { loaded: false, endpoint: "api", apiKey: "", kaiinId: readCookie("kaiin_id"), tourId: "" };

  // The app's bridge; in a plain browser the calls only go to the console.
  function bridge() {
    if (w.JSInterface) {
      return w.JSInterface;
    }
    var log = function (name) {
      return function (arg) { if (w.console) { w.console.log("JSInterface." + name + "(" + (arg === undefined ? "" : arg) + ")"); } };
    };
    var names = ["saveCardInfo", "completeUpdateCardInfo", "deleteCardInfo", "onError", "checkIsInputting",
      "onRegisterButtonClick", "onUpdateButtonClick", "showConfirmClosePageDialog", "startIndicator", "stopIndicator"];
    var b = {};
    for (var i = 0; i < names.length; i++) { b[names[i]] = log(names[i]); }
    b.onRegisterButtonClick = function () { w.createToken(); };
    return b;
  }

  function readCookie(name) {
    var parts = document.cookie ? document.cookie.split(";") : [];
    for (var i = 0; i < parts.length; i++) {
      var p = parts[i].replace(/^\s+/, "");
      if (p.indexOf(name + "=") === 0) {
        return decodeURIComponent(p.substring(name.length + 1));
      }
    }
    return "";
  }

  function writeCookie(name, value) {
    document.cookie = name + "=" + encodeURIComponent(value) + "; path=/card" + (value ? "" : "; max-age=0");
  }

  function field(id) {
    return document.getElementById(id);
  }

  function digits(s) {
    return String(s || "").replace(/[^0-9]/g, "");
  }

  w.bridge = bridge;

  w.loadJs = function (flag) { state.loaded = String(flag) === "true"; };
  w.setEndpoint = function (url) { state.endpoint = url; };
  w.setApiKey = function (key) { state.apiKey = key; };
  w.setKaiinId = function (id) { state.kaiinId = id; writeCookie("kaiin_id", id); };
  w.setTourId = function (id) { state.tourId = id; };

  // Input page: shows the stored card (number as the card company reports it, expiry yyMM as MM/YY).
  w.setCardNumber = function (number) {
    if (field("card-number")) { field("card-number").textContent = number || "—"; }
  };
  w.setExpirationDate = function (yymm) {
    var d = digits(yymm);
    if (field("card-expiry")) { field("card-expiry").textContent = d.length === 4 ? d.substring(2) + "/" + d.substring(0, 2) : "—"; }
  };

  // Confirm page: anything typed in the form counts as inputting.
  w.isInputting = function () {
    var ids = ["number", "month", "year"];
    for (var i = 0; i < ids.length; i++) {
      if (field(ids[i]) && field(ids[i]).value !== "") { return true; }
    }
    return false;
  };

  w.createToken = function () {
    var js = bridge();
    var number = field("number") ? digits(field("number").value) : "";
    var month = field("month") ? digits(field("month").value) : "";
    var year = field("year") ? digits(field("year").value) : "";
    if (number.length < 14 || number.length > 16 || month.length !== 2 || +month < 1 || +month > 12 || year.length !== 2) {
      js.onError("InputError");
      return;
    }
    js.startIndicator();
    var xhr = new XMLHttpRequest();
    xhr.open("POST", state.endpoint, true);
    xhr.setRequestHeader("Content-Type", "application/json");
    xhr.onload = function () {
      if (xhr.status >= 500) {
        js.stopIndicator();
        js.onError("ServerError");
        return;
      }
      var answer;
      try { answer = JSON.parse(xhr.responseText); } catch (e) { answer = null; }
      if (xhr.status !== 200 || !answer) {
        js.stopIndicator();
        js.onError("RegistrationError");
      } else if (answer.result !== "OK") {
        js.stopIndicator();
        js.onError(answer.error === "InputError" ? "InputError" : "RegistrationFailure");
      } else if (answer.token === state.kaiinId) {
        js.completeUpdateCardInfo();
      } else {
        w.setKaiinId(answer.token);
        js.saveCardInfo(answer.token);
      }
    };
    xhr.onerror = function () {
      js.stopIndicator();
      js.onError("CommunicationError");
    };
    xhr.send(JSON.stringify({ action: "create", number: number, expiry: year + month, kaiin_id: state.kaiinId || null,
      tour_id: state.tourId, api_key: state.apiKey }));
  };

  // The app has deleted its card: the member (its token) is deleted at the card company too.
  w.deleteKaiinId = function () {
    var token = state.kaiinId || readCookie("kaiin_id");
    state.kaiinId = "";
    writeCookie("kaiin_id", "");
    if (!token) { return; }
    var body = JSON.stringify({ action: "delete", token: token, api_key: state.apiKey });
    if (w.fetch) {
      w.fetch(state.endpoint, { method: "POST", headers: { "Content-Type": "application/json" }, body: body, keepalive: true });
    } else {
      var xhr = new XMLHttpRequest();
      xhr.open("POST", state.endpoint, false);
      xhr.setRequestHeader("Content-Type", "application/json");
      xhr.send(body);
    }
  };
})(window);
