#!/usr/bin/env bash
# 数据库替身：取得 PostgreSQL 17（Maven Central 上的 zonky 二进制包）并在本机启动，供程序与测试使用；
# 端口取自 jdbc.properties，建好 workload 与 workload_test 两个库并载入 schema.sql。
# 再次运行无害：程序的库保留，测试库按 schema.sql 重建。
set -e
cd "$(dirname "$0")/.."
PGHOME=${PGHOME:-/var/tmp/workload-pg}
PORT=$(sed -n 's/^jdbc.url=.*localhost:\([0-9]*\).*/\1/p' src/main/resources/jdbc.properties)
case $(uname -m) in aarch64|arm64) ARCH=linux-arm64v8 ;; *) ARCH=linux-amd64 ;; esac
if [ ! -x "$PGHOME/bin/postgres" ]; then
	mvn -q -B dependency:copy -Dartifact=io.zonky.test.postgres:embedded-postgres-binaries-$ARCH:17.2.0 -DoutputDirectory="$PGHOME/jar"
	unzip -p "$PGHOME"/jar/*.jar '*.txz' | tar -xJ -C "$PGHOME"
fi
command -v psql >/dev/null || { apt-get update && apt-get install -y postgresql-client; }
# PostgreSQL 不允许以 root 运行
run()
{
	if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi
}
if [ "$(id -u)" = 0 ]; then
	id postgres >/dev/null 2>&1 || useradd -r postgres
	mkdir -p "$PGHOME/data" && chown postgres "$PGHOME/data"
fi
[ -f "$PGHOME/data/PG_VERSION" ] || run "$PGHOME/bin/initdb" -D "$PGHOME/data" -U postgres --auth=trust -E UTF8 >/dev/null
run "$PGHOME/bin/pg_ctl" status -D "$PGHOME/data" >/dev/null || run "$PGHOME/bin/pg_ctl" start -w -D "$PGHOME/data" \
	-l "$PGHOME/data/server.log" -o "-p $PORT -c listen_addresses=localhost"
psql -h localhost -p "$PORT" -U postgres -qc "drop database if exists workload_test"
for db in workload workload_test; do
	if [ -z "$(psql -h localhost -p "$PORT" -U postgres -tAc "select 1 from pg_database where datname = '$db'")" ]; then
		psql -h localhost -p "$PORT" -U postgres -qc "create database $db"
		psql -h localhost -p "$PORT" -U postgres -d $db -q -v ON_ERROR_STOP=1 -f src/main/resources/schema.sql
	fi
done
