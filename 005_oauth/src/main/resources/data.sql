-- For trying the services: user admin (password admin, ROLE_ADMIN) and the client portal (secret portal-secret).
insert into role (id, name, alias) values ('4028da8b57606fdb0157606fefb80001', 'ROLE_ADMIN', 'admin');
insert into user (id, username, password, enabled) values ('4028da8b57606fdb0157606fefb80000', 'admin', '$2a$10$bz8af6BQX8Ac7PPjp4J1uu/43AdYfE7KqURtp07if37Hx.533nx36', true);
insert into user_roles (user_id, roles_id) values ('4028da8b57606fdb0157606fefb80000', '4028da8b57606fdb0157606fefb80001');
insert into client_detail (id, client_id, client_secret, auto_approve) values ('4028da8b57606fdb0157606fefb80002', 'portal', 'portal-secret', true);
insert into client_detail_scope (client_detail_id, scope) values ('4028da8b57606fdb0157606fefb80002', 'read');
insert into client_detail_authorized_grant_types (client_detail_id, authorized_grant_types) values ('4028da8b57606fdb0157606fefb80002', 'authorization_code'),
  ('4028da8b57606fdb0157606fefb80002', 'refresh_token'), ('4028da8b57606fdb0157606fefb80002', 'password');
insert into client_detail_registered_redirect_uri (client_detail_id, registered_redirect_uri) values ('4028da8b57606fdb0157606fefb80002', 'http://localhost:8080/login');
