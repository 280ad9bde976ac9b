-- Stand-in for the chat server's group rooms ("imcrm", the server SmackImpl / ChatService talk to; no such server
-- can be had): a prosody 0.12 module, loaded by .ci/prosody.cfg.lua (plugin_paths, modules_enabled "imcrm").
-- A room is the bare JID <roomId>@<host> (ChatService sends a room's messages there, type groupchat). Rooms live in
-- this prosody's memory:
--   * a groupchat message to a room is kept in its history and handed to every other member who is online, from
--     <roomId>@<host>/<sender>; the sender gets the receipt <subject>msg:sendReply</subject><body>message id</body>;
--   * a one-to-one message (type chat, with a body) to a user is kept in the history of the two users and goes on to
--     that user; the sender gets the same receipt, from the user's bare JID;
--   * the rooms' IQs, each a <query/> whose attributes are the arguments (ArgsIQPacket), answered as the app's
--     IQ providers read them:
--       imcrm:group:addgrouproommember (groupId) / imcrm:group:delgrouproommember (groupId): the asking user joins /
--         leaves the room; an empty result query;
--       imcrm:group:grouproommembers (groupId, pageNo, pageSize): <groupMembersJson>[{nickName, userId, userHead,
--         totalResults}]</groupMembersJson>;
--       imcrm:message:messagelist (chatType "2", targetId = roomId, pageNo, pageSize): the asking user (who opened
--         the room) joins it; <messagesJson>{pageNo, pageSize, totalPages, totalResults, results: [...]}</messagesJson>,
--         newest first, each message under the keys PullMessageResult reads (extension1 the sender's name, extension2
--         the avatar, messagesize the voice length) and its field names; chatType "1" (targetId = the other user)
--         answers the one-to-one messages of the asking user and that user the same way; other chat types are left
--         unanswered.
-- A member is a user who joined, opened the room's history or sent in it.

local st = require "util.stanza";
local jid = require "util.jid";
local json = require "util.json";
local uuid = require "util.uuid";

local host = module.host;
local rooms = {};
-- one-to-one histories by the two users' names, newest first
local chats = {};

local function chat_of(one, other)
	local key = one < other and one.."\0"..other or other.."\0"..one;
	chats[key] = chats[key] or {};
	return chats[key];
end

local function room_of(id)
	local room = rooms[id];
	if not room then
		room = { members = {}, order = {}, history = {}, names = {}, heads = {} };
		rooms[id] = room;
	end
	return room;
end

local function join(room, username)
	if not room.members[username] then
		room.members[username] = true;
		table.insert(room.order, username);
	end
end

local function leave(room, username)
	room.members[username] = nil;
	for i, name in ipairs(room.order) do
		if name == username then table.remove(room.order, i); break; end
	end
end

local content_types = { message = 0, image = 1, video = 2, sound = 3 };

-- A message as the history keeps it, under the keys PullMessageResult reads.
local function kept(stanza, sender, accepter, id, chat_type)
	local info = stanza:get_child("userInfo", "user:extension:info");
	local name = info and info:get_child_text("name") or sender;
	local avatar = info and info:get_child_text("avatar") or "";
	local sound = info and info:get_child("sound", "sound:extension:size");
	local subject = stanza:get_child_text("subject") or "message";
	return {
		messageId = id; contentType = content_types[subject] or 0; sendDate = tostring(os.time() * 1000);
		sender = sender; accepter = accepter; messageInfo = stanza:get_child_text("body") or "";
		readState = "2"; chatType = chat_type; soundType = "0"; userId = info and info:get_child_text("userId") or sender;
		extension1 = name; username = name; extension2 = avatar; headIconUrl = avatar;
		messagesize = sound and sound:get_child_text("size") or ""; messageSize = sound and sound:get_child_text("size") or "";
	};
end

module:hook("message/bare", function(event)
	local origin, stanza = event.origin, event.stanza;
	if stanza.attr.type == "chat" and origin.type == "c2s" and stanza:get_child_text("body") then
		-- A one-to-one message is kept and goes on to its user as prosody routes it; the sender gets the receipt, from that user.
		local id = stanza.attr.id or uuid.generate();
		local to = jid.split(stanza.attr.to) or "";
		table.insert(chat_of(origin.username, to), 1, kept(stanza, origin.username, to, id, "1"));
		origin.send(st.message({ from = jid.bare(stanza.attr.to), to = origin.full_jid })
			:tag("subject"):text("msg:sendReply"):up():tag("body"):text(id));
		return;
	end
	if stanza.attr.type ~= "groupchat" or origin.type ~= "c2s" then return; end
	local room_id = jid.split(stanza.attr.to);
	if not room_id then return; end
	local room = room_of(room_id);
	local sender = origin.username;
	join(room, sender);
	local id = stanza.attr.id or uuid.generate();
	local message = kept(stanza, sender, room_id, id, "0");
	room.names[sender], room.heads[sender] = message.extension1, message.extension2;
	table.insert(room.history, 1, message);
	for _, member in ipairs(room.order) do
		local sessions = member ~= sender and prosody.bare_sessions[member.."@"..host];
		for _, session in pairs(sessions and sessions.sessions or {}) do
			local copy = st.clone(stanza);
			copy.attr.from = room_id.."@"..host.."/"..sender;
			copy.attr.to = session.full_jid;
			session.send(copy);
		end
	end
	origin.send(st.message({ from = room_id.."@"..host, to = origin.full_jid })
		:tag("subject"):text("msg:sendReply"):up():tag("body"):text(id));
	return true;
end, 1);

local function answer(xmlns, handler)
	module:hook("iq/bare/"..xmlns..":query", function(event)
		local origin, stanza = event.origin, event.stanza;
		if stanza.attr.to ~= nil or origin.type ~= "c2s" then return; end
		local query = stanza.tags[1];
		local reply = st.reply(stanza):tag("query", { xmlns = xmlns });
		if handler(origin.username, query.attr, reply) == false then return; end
		origin.send(reply);
		return true;
	end, 1);
end

answer("imcrm:group:addgrouproommember", function(username, args)
	join(room_of(args.groupId or ""), username);
end);

answer("imcrm:group:delgrouproommember", function(username, args)
	leave(room_of(args.groupId or ""), username);
end);

local function page(list, args)
	local number, size = tonumber(args.pageNo) or 1, tonumber(args.pageSize) or 10;
	local items = {};
	for i = (number - 1) * size + 1, math.min(number * size, #list) do table.insert(items, list[i]); end
	return items, number, size, math.max(1, math.ceil(#list / size));
end

answer("imcrm:group:grouproommembers", function(_, args, reply)
	local room = room_of(args.groupId or "");
	local items = page(room.order, args);
	local members = {};
	for _, name in ipairs(items) do
		table.insert(members, { nickName = room.names[name] or name; userId = name; userHead = room.heads[name] or "";
			totalResults = tostring(#room.order) });
	end
	reply:tag("groupMembersJson"):text(#members > 0 and json.encode(members) or "[]"):up();
end);

answer("imcrm:message:messagelist", function(username, args, reply)
	local history;
	if args.chatType == "1" then
		history = chat_of(username, args.targetId or "");
	elseif args.chatType == "2" then
		local room = room_of(args.targetId or "");
		join(room, username);
		history = room.history;
	else
		return false;
	end
	local items, number, size, pages = page(history, args);
	reply:tag("messagesJson"):text(json.encode({ pageNo = number; pageSize = size; pageNumber = number;
		totalPages = pages; totalResults = #history; results = #items > 0 and items or json.null })):up();
end);
