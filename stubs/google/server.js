// Stand-in for Google's web services (geocoding, reverse geocoding, query autocomplete, distance
// matrix), which can't be reached from this machine: see README. It answers the paths and JSON
// shapes that google-maps-services reads, working from places.json.
'use strict';
const http = require('http');
const url = require('url');
const path = require('path');
const fs = require('fs');
const distanceInMeters = require('../distance');

const PORT = Number(process.env.GOOGLE_API_PORT || 5002);
const CITY_SPEED_IN_M_PER_S = 25 / 3.6;
const places = JSON.parse(fs.readFileSync(path.join(__dirname, 'places.json'), 'utf8'))
  .map((p, i) => Object.assign({ placeId: 'place-' + i }, p));

const normalize = (s) => s.normalize('NFD').replace(/[\u0300-\u036f]/g, '').toLowerCase();
const words = (s) => normalize(s).split(/[^a-z0-9]+/).filter((w) => w.length > 0);

// Places holding every word of the text; with prefixOnly the last word may be a word's start
function match(text, prefixOnly) {
  const wanted = words(text);
  if (wanted.length === 0) return [];
  return places.filter((p) => {
    const have = words(p.address);
    return wanted.every((w, i) => have.some((h) => (prefixOnly && i === wanted.length - 1 ? h.startsWith(w) : h === w)));
  });
}

function geocodeResult(p) {
  return {
    formatted_address: p.address,
    place_id: p.placeId,
    types: ['street_address'],
    geometry: { location: { lat: p.lat, lng: p.lng }, location_type: 'ROOFTOP' },
  };
}

function parseLatLng(s) {
  const [lat, lng] = String(s || '').split(',').map(Number);
  return Number.isFinite(lat) && Number.isFinite(lng) ? { lat, lng } : null;
}

function geocode(q) {
  if (q.latlng) {
    const at = parseLatLng(q.latlng);
    if (!at) return { status: 'INVALID_REQUEST', results: [] };
    const nearest = places.slice().sort((a, b) => distanceInMeters(at.lat, at.lng, a.lat, a.lng)
      - distanceInMeters(at.lat, at.lng, b.lat, b.lng))[0];
    return { status: 'OK', results: [geocodeResult(nearest)] };
  }
  const found = match(q.address || '', false);
  return found.length ? { status: 'OK', results: found.map(geocodeResult) } : { status: 'ZERO_RESULTS', results: [] };
}

function autocomplete(q) {
  const predictions = match(q.input || '', true).map((p) => ({
    description: p.address,
    place_id: p.placeId,
    types: ['geocode'],
    terms: [],
    matched_substrings: [],
  }));
  return { status: predictions.length ? 'OK' : 'ZERO_RESULTS', predictions };
}

function distanceMatrix(q) {
  const origins = String(q.origins || '').split('|').map(parseLatLng);
  const destinations = String(q.destinations || '').split('|').map(parseLatLng);
  if (origins.includes(null) || destinations.includes(null)) return { status: 'INVALID_REQUEST', rows: [] };
  return {
    status: 'OK',
    origin_addresses: origins.map(() => ''),
    destination_addresses: destinations.map(() => ''),
    rows: origins.map((o) => ({
      elements: destinations.map((d) => {
        const meters = Math.round(distanceInMeters(o.lat, o.lng, d.lat, d.lng));
        const seconds = Math.round(meters / CITY_SPEED_IN_M_PER_S);
        return {
          status: 'OK',
          distance: { value: meters, text: (meters / 1000).toFixed(1) + ' km' },
          duration: { value: seconds, text: Math.max(1, Math.round(seconds / 60)) + ' mins' },
        };
      }),
    })),
  };
}

const routes = {
  '/maps/api/geocode/json': geocode,
  '/maps/api/place/queryautocomplete/json': autocomplete,
  '/maps/api/distancematrix/json': distanceMatrix,
};

http.createServer((req, res) => {
  const u = url.parse(req.url, true);
  const route = routes[u.pathname];
  if (!route) {
    res.writeHead(404, { 'Content-Type': 'application/json' });
    res.end(JSON.stringify({ status: 'NOT_FOUND' }));
    return;
  }
  const body = u.query.key ? route(u.query) : { status: 'REQUEST_DENIED', error_message: 'API key missing' };
  res.writeHead(200, { 'Content-Type': 'application/json; charset=UTF-8' });
  res.end(JSON.stringify(body));
}).listen(PORT, '127.0.0.1', () => console.log('google stand-in on ' + PORT));
