// Stand-in for the taxi REST API, which no registry serves: see README. Free taxis and zones come
// from data.json; hails go through the real lifecycle, each role (customer key, taxi key) setting
// only the statuses it may set at that stage.
'use strict';
const http = require('http');
const url = require('url');
const path = require('path');
const fs = require('fs');
const distanceInMeters = require('../distance');

const env = process.env;
const PORT = Number(env.TAXI_API_PORT || 5001);
const CUSTOMER_KEY = env.TAXI_API_CUSTOMER_KEY || 'tedycab-customer-key';
const TAXI_KEY = env.TAXI_API_TAXI_KEY || 'YOUR_TAXI_API_KEY';
const OPERATOR_STEP_MS = Number(env.TAXI_API_OPERATOR_STEP_MS || 200);
const TAXI_TIMEOUT_MS = Number(env.TAXI_API_TAXI_TIMEOUT_MS || 30000);
const CUSTOMER_TIMEOUT_MS = Number(env.TAXI_API_CUSTOMER_TIMEOUT_MS || 30000);
const TAXI_SPEED_M_PER_S = Number(env.TAXI_API_TAXI_SPEED || 8);
const SEARCH_RADIUS_M = 1000;

const data = JSON.parse(fs.readFileSync(path.join(__dirname, 'data.json'), 'utf8'));
const taxis = new Map(data.taxis.map((t) => [t.id, Object.assign({ hailId: null }, t)]));
const hails = new Map();
let nextHailId = 1;

// Statuses after which the hail no longer holds its taxi
const FINAL = ['declined_by_taxi', 'declined_by_customer', 'incident_taxi', 'incident_customer',
  'timeout_taxi', 'timeout_customer', 'failure'];
// Who may set which status, and from which ones
const RULES = {
  taxi: {
    received_by_taxi: ['received', 'sent_to_operator', 'received_by_operator'],
    accepted_by_taxi: ['received_by_taxi'],
    declined_by_taxi: ['received_by_taxi'],
    incident_taxi: ['accepted_by_taxi', 'accepted_by_customer'],
  },
  customer: {
    accepted_by_customer: ['accepted_by_taxi'],
    declined_by_customer: ['accepted_by_taxi'],
    incident_customer: ['received', 'sent_to_operator', 'received_by_operator', 'received_by_taxi',
      'accepted_by_taxi', 'accepted_by_customer'],
  },
};
const REASONS = ['ko', 'payment', 'courtesy', 'route', 'cleanliness', 'late', 'no_credit_card', 'bad_itinerary', 'dirty_taxi'];

// The hail's taxi is free again, unless another hail holds it already
function releaseTaxi(hail) {
  const taxi = taxis.get(hail.taxi_id);
  if (taxi.hailId === hail.id) {
    taxi.hailId = null;
  }
}

function setStatus(hail, status) {
  hail.status = status;
  hail.last_status_change = Date.now();
  if (status === 'accepted_by_customer') {
    hail.confirmed = true;
  }
  if (FINAL.includes(status)) {
    releaseTaxi(hail);
  }
}

// The operator hands the hail on to the taxi, step by step; unanswered stages time out
function after(hail, from, delay, to, then) {
  setTimeout(() => {
    if (hail.status === from) {
      setStatus(hail, to);
      if (then) then();
    }
  }, delay);
}

function startOperator(hail) {
  after(hail, 'received', OPERATOR_STEP_MS, 'sent_to_operator', () =>
    after(hail, 'sent_to_operator', OPERATOR_STEP_MS, 'received_by_operator', () =>
      after(hail, 'received_by_operator', OPERATOR_STEP_MS, 'received_by_taxi', () =>
        after(hail, 'received_by_taxi', TAXI_TIMEOUT_MS, 'timeout_taxi'))));
}

// Once the ride is confirmed the taxi drives straight to the customer
function taxiPosition(hail) {
  const taxi = taxis.get(hail.taxi_id);
  if (hail.status === 'accepted_by_customer') {
    const total = distanceInMeters(taxi.lat, taxi.lon, hail.customer_lat, hail.customer_lon);
    const done = Math.min(1, total === 0 ? 1 : TAXI_SPEED_M_PER_S * (Date.now() - hail.last_status_change) / 1000 / total);
    return { lat: taxi.lat + (hail.customer_lat - taxi.lat) * done, lon: taxi.lon + (hail.customer_lon - taxi.lon) * done };
  }
  return { lat: taxi.lat, lon: taxi.lon };
}

function hailJson(hail) {
  const shown = ['accepted_by_taxi', 'accepted_by_customer'].includes(hail.status) || hail.confirmed;
  return {
    id: hail.id,
    status: hail.status,
    customer_lat: hail.customer_lat,
    customer_lon: hail.customer_lon,
    customer_address: hail.customer_address,
    customer_phone_number: hail.customer_phone_number,
    customer_id: hail.customer_id,
    operateur: hail.operateur,
    taxi_phone_number: shown ? taxis.get(hail.taxi_id).phone_number : null,
    taxi: { id: hail.taxi_id, position: taxiPosition(hail), last_update: Math.floor(Date.now() / 1000) },
    rating_ride: hail.rating_ride,
    rating_ride_reason: hail.rating_ride_reason,
  };
}

function taxiJson(taxi, lat, lon) {
  return {
    id: taxi.id,
    operator: taxi.operator,
    position: { lat: taxi.lat, lon: taxi.lon },
    vehicle: taxi.vehicle,
    rating: taxi.rating,
    crowfly_distance: Math.round(distanceInMeters(lat, lon, taxi.lat, taxi.lon)),
    last_update: Math.floor(Date.now() / 1000),
  };
}

function point(q) {
  const lat = Number(q.lat);
  const lon = Number(q.lon);
  return Number.isFinite(lat) && Number.isFinite(lon) && q.lat !== '' && q.lon !== '' ? { lat, lon } : null;
}

function handle(req, role, body) {
  const u = url.parse(req.url, true);
  const parts = u.pathname.split('/').filter((p) => p);
  if (req.method === 'GET' && u.pathname === '/taxis/' && role === 'customer') {
    const at = point(u.query);
    if (!at) return [400, { message: 'lat and lon are required' }];
    const free = [...taxis.values()]
      .filter((t) => t.hailId === null && (!u.query.favorite_operator || t.operator === u.query.favorite_operator))
      .map((t) => taxiJson(t, at.lat, at.lon))
      .filter((t) => t.crowfly_distance <= SEARCH_RADIUS_M)
      .sort((a, b) => a.crowfly_distance - b.crowfly_distance);
    return [200, { data: free }];
  }
  if (req.method === 'GET' && u.pathname === '/zupc/') {
    const at = point(u.query);
    if (!at) return [400, { message: 'lat and lon are required' }];
    const zones = data.zones.filter((z) => at.lat >= z.south && at.lat <= z.north && at.lon >= z.west && at.lon <= z.east);
    return [200, { data: zones.map((z) => ({ insee: z.insee, nom: z.nom, active: z.active })) }];
  }
  if (req.method === 'POST' && u.pathname === '/hails/' && role === 'customer') {
    const h = body && body.data && body.data[0];
    if (!h || !Number.isFinite(h.customer_lat) || !Number.isFinite(h.customer_lon) || !h.customer_phone_number) {
      return [400, { message: 'customer_lat, customer_lon and customer_phone_number are required' }];
    }
    const taxi = taxis.get(h.taxi_id);
    if (!taxi) return [404, { message: 'unknown taxi' }];
    if (taxi.hailId !== null) return [409, { message: 'taxi is not free' }];
    const hail = {
      id: 'hail-' + nextHailId++, taxi_id: taxi.id, operateur: taxi.operator,
      customer_lat: h.customer_lat, customer_lon: h.customer_lon, customer_address: h.customer_address || '',
      customer_phone_number: h.customer_phone_number, customer_id: h.customer_id || '',
      rating_ride: null, rating_ride_reason: null, confirmed: false,
    };
    hails.set(hail.id, hail);
    taxi.hailId = hail.id;
    setStatus(hail, 'received');
    startOperator(hail);
    return [201, { data: [hailJson(hail)] }];
  }
  if (parts[0] === 'hails' && parts.length === 2) {
    const hail = hails.get(parts[1]);
    if (!hail) return [404, { message: 'unknown hail' }];
    if (req.method === 'GET') return [200, { data: [hailJson(hail)] }];
    if (req.method === 'PUT') {
      const change = body && body.data && body.data[0];
      if (!change) return [400, { message: 'data is required' }];
      if (change.status && change.status !== hail.status) {
        const from = (RULES[role] || {})[change.status];
        if (!from || !from.includes(hail.status)) {
          return [400, { message: role + ' may not set ' + change.status + ' on a ' + hail.status + ' hail' }];
        }
      }
      if (change.rating_ride !== undefined && change.rating_ride !== null) {
        if (role !== 'customer' || !hail.confirmed) return [400, { message: 'only a confirmed ride can be rated by its customer' }];
        if (!Number.isInteger(change.rating_ride) || change.rating_ride < 1 || change.rating_ride > 5) {
          return [400, { message: 'rating_ride must be 1 to 5' }];
        }
        if (change.rating_ride_reason && !REASONS.includes(change.rating_ride_reason)) {
          return [400, { message: 'unknown rating_ride_reason' }];
        }
        hail.rating_ride = change.rating_ride;
        hail.rating_ride_reason = change.rating_ride_reason || null;
        // The customer rates a ride once it is over: its taxi is free again
        releaseTaxi(hail);
      }
      if (change.status && change.status !== hail.status) {
        setStatus(hail, change.status);
        if (change.status === 'accepted_by_taxi') {
          after(hail, 'accepted_by_taxi', CUSTOMER_TIMEOUT_MS, 'timeout_customer');
        }
      }
      return [200, { data: [hailJson(hail)] }];
    }
  }
  return [404, { message: 'not found' }];
}

http.createServer((req, res) => {
  let raw = '';
  req.on('data', (chunk) => { raw += chunk; });
  req.on('end', () => {
    const key = req.headers['x-api-key'];
    const role = key === CUSTOMER_KEY ? 'customer' : key === TAXI_KEY ? 'taxi' : null;
    let result;
    if (!role) {
      result = [401, { message: 'wrong API key' }];
    } else {
      try {
        result = handle(req, role, raw ? JSON.parse(raw) : null);
      } catch (e) {
        result = [400, { message: 'bad request: ' + e.message }];
      }
    }
    res.writeHead(result[0], { 'Content-Type': 'application/json' });
    res.end(JSON.stringify(result[1]));
  });
}).listen(PORT, '127.0.0.1', () => console.log('taxi API stand-in on ' + PORT));
