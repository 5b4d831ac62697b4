#!/usr/bin/env bash
# Installs PostgreSQL 15 if missing, starts it and creates the database and its user.
# PostgreSQL stands in for the Microsoft SQL Server the code was written for.
# With --empty the database is dropped and made anew (the test command uses it).
set -euo pipefail
DB=security
DBUSER=security
DBPASS=security
if ! command -v pg_ctlcluster >/dev/null || [ ! -d /usr/lib/postgresql/15 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql-15 >/dev/null
fi
[ -d /etc/postgresql/15/main ] || pg_createcluster 15 main >/dev/null
pg_ctlcluster 15 main status >/dev/null 2>&1 || pg_ctlcluster 15 main start
psql_admin() { su postgres -c "psql -v ON_ERROR_STOP=1 -qAt $*"; }
if [ "${1:-}" = "--empty" ]; then
  psql_admin "-c 'DROP DATABASE IF EXISTS $DB'"
fi
if [ "$(psql_admin "-c \"SELECT 1 FROM pg_roles WHERE rolname='$DBUSER'\"")" != 1 ]; then
  psql_admin "-c \"CREATE USER $DBUSER PASSWORD '$DBPASS'\""
fi
if [ "$(psql_admin "-c \"SELECT 1 FROM pg_database WHERE datname='$DB'\"")" != 1 ]; then
  psql_admin "-c 'CREATE DATABASE $DB OWNER $DBUSER'"
fi
