#!/bin/bash
# Stand-in for the pharmacy's desktop program: starts Firebird (127.0.0.1:3050), creates its main and local
# databases afresh with the sample data, and starts DesktopServer (127.0.0.1:58381). Safe to run again.
set -e
cd "$(dirname "$0")/../.."
ROOT=$(pwd)
DIR=/tmp/desktop-stub
PASSWORD=masterkey
JAYBIRD=org.firebirdsql.jdbc:jaybird:5.0.6.java11
JAR=target/desktop-stub/jaybird-5.0.6.java11.jar
LOG=target/desktop-stub/server.log

if ! pidof fbguard >/dev/null; then
  if [ "$(id -u)" = 0 ] && [ -x /etc/init.d/firebird3.0 ]; then
    /etc/init.d/firebird3.0 start
  else
    /usr/sbin/fbguard -daemon -forever
  fi
fi
for i in $(seq 30); do
  (echo > /dev/tcp/127.0.0.1/3050) 2>/dev/null && break || sleep 1
done

rm -rf "$DIR"
mkdir -p "$DIR" target/desktop-stub
if id firebird >/dev/null 2>&1; then chown firebird:firebird "$DIR"; else chmod 777 "$DIR"; fi
OLD=$(sed -n 's/^ISC_PASSWORD="\{0,1\}\([^"]*\)"\{0,1\}$/\1/p' /etc/firebird/3.0/SYSDBA.password 2>/dev/null || true)
for pw in "$PASSWORD" "$OLD"; do
  if { echo "CREATE DATABASE 'localhost:$DIR/main.fdb' DEFAULT CHARACTER SET ISO8859_1;"
       echo "ALTER USER SYSDBA PASSWORD '$PASSWORD'; COMMIT;"; } | isql-fb -q -b -user SYSDBA -password "$pw" 2>/dev/null; then
    break
  fi
done
isql-fb -q -b -user SYSDBA -password "$PASSWORD" -i stubs/desktop/schema.sql "localhost:$DIR/main.fdb"
isql-fb -q -b -user SYSDBA -password "$PASSWORD" -i stubs/desktop/data.sql "localhost:$DIR/main.fdb"
{ echo "CREATE DATABASE 'localhost:$DIR/local.fdb' DEFAULT CHARACTER SET ISO8859_1;"; cat stubs/desktop/local.sql; } \
  | isql-fb -q -b -user SYSDBA -password "$PASSWORD"

if [ ! -f "$JAR" ]; then
  (cd "$DIR" && mvn -q dependency:copy -Dartifact=$JAYBIRD -DoutputDirectory="$ROOT/target/desktop-stub")
fi

if [ -f target/desktop-stub/server.pid ] && kill -0 "$(cat target/desktop-stub/server.pid)" 2>/dev/null; then
  pid=$(cat target/desktop-stub/server.pid)
  kill "$pid"
  while kill -0 "$pid" 2>/dev/null; do sleep 0.2; done
fi
nohup java -cp "$JAR" stubs/desktop/DesktopServer.java stubs/desktop/desktop.properties > "$LOG" 2>&1 &
echo $! > target/desktop-stub/server.pid
for i in $(seq 60); do
  code=$(curl -s -o /dev/null -w '%{http_code}' -X POST http://127.0.0.1:58381/v1/sql || true)
  [ "$code" = 401 ] && { echo "Desktop stand-in ready on 127.0.0.1:58381 (log: $LOG)"; exit 0; }
  sleep 1
done
echo "Desktop stand-in did not start, see $LOG" >&2
exit 1
